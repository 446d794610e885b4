package com.jalnezo.tutor.Utils;

import com.jalnezo.tutor.Model.DepartmentModelItem;
import com.jalnezo.tutor.Model.ManageStudentByGroupModelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 排序
 */

public class SortUtils {

    /**
     * Sorts the given list in place and returns the same list. Collections.sort is stable, so
     * equal items keep their prior order.
     */
    public static ArrayList<ManageStudentByGroupModelItem> sortStudent(ArrayList<ManageStudentByGroupModelItem> originList, boolean isDesc, int manageType) {
        Collections.sort(originList, new StudentSort(isDesc, manageType));
        return originList;
    }

    public static ArrayList<DepartmentModelItem> sortCollege(ArrayList<DepartmentModelItem> originList, boolean isDesc) {
        Collections.sort(originList, new CollegeSort(isDesc));
        return originList;
    }

    /**
     * Raw Comparator with casts, so the list must hold only DepartmentModelItem.
     */
    static class CollegeSort implements Comparator {
        private boolean mIsDesc;

        public CollegeSort(boolean isDesc) {
            mIsDesc = isDesc;
        }

        @Override
        public int compare(Object o1, Object o2) {
            DepartmentModelItem event = (DepartmentModelItem) o1;
            DepartmentModelItem anotherEvent = (DepartmentModelItem) o2;

            if (mIsDesc) {
                // For descending order the operands are swapped rather than the result negated.
                return Float.valueOf(anotherEvent.mark).compareTo(Float.valueOf(event.mark));
            } else {
                return Float.valueOf(event.mark).compareTo(Float.valueOf(anotherEvent.mark));
            }
        }
    }

    static class StudentSort implements Comparator {
        private boolean mIsDesc;
        private int mManageType;

        public StudentSort(boolean isDesc, int manageType) {
            mIsDesc = isDesc;
            mManageType = manageType;
        }

        @Override
        public int compare(Object o1, Object o2) {
            ManageStudentByGroupModelItem event = (ManageStudentByGroupModelItem) o1;
            ManageStudentByGroupModelItem anotherEvent = (ManageStudentByGroupModelItem) o2;
            // manageType picks the field: 1 to 16 are handled, and any other value falls to the
            // default.
            switch (mManageType) {
                case 1 :
                    if (mIsDesc) {
                        // Float.compareTo orders NaN above every number and -0.0 below 0.0.
                        return Float.valueOf(anotherEvent.checkinRate).compareTo(Float.valueOf(event.checkinRate));
                    } else {
                        return Float.valueOf(event.checkinRate).compareTo(Float.valueOf(anotherEvent.checkinRate));
                    }
                case 2 :
                    if (mIsDesc) {
                        // Non-numeric fields use their own compareTo, so the order follows that
                        // type's natural order. A null field on the receiving side throws
                        // NullPointerException.
                        return anotherEvent.traineeStatus.compareTo(event.traineeStatus);
                    } else {
                        return event.traineeStatus.compareTo(anotherEvent.traineeStatus);
                    }
                case 3 :
                    if (mIsDesc) {
                        return Float.valueOf(anotherEvent.traineeClassRoomScore).compareTo(Float.valueOf(event.traineeClassRoomScore));
                    } else {
                        return Float.valueOf(event.traineeClassRoomScore).compareTo(Float.valueOf(anotherEvent.traineeClassRoomScore));
                    }
                case 4:
                    if (mIsDesc) {
                        return anotherEvent.tuition.compareTo(event.tuition);
                    } else {
                        return event.tuition.compareTo(anotherEvent.tuition);
                    }
                case 5:
                    if (mIsDesc) {
                        return anotherEvent.insurance.compareTo(event.insurance);
                    } else {
                        return event.insurance.compareTo(anotherEvent.insurance);
                    }
                case 6:
                    if (mIsDesc) {
                        return anotherEvent.selfTrainee.compareTo(event.selfTrainee);
                    } else {
                        return event.selfTrainee.compareTo(anotherEvent.selfTrainee);
                    }
                case 7:
                    if (mIsDesc) {
                        return anotherEvent.traineeStay.compareTo(event.traineeStay);
                    } else {
                        return event.traineeStay.compareTo(anotherEvent.traineeStay);
                    }
                case 8:
                    if (mIsDesc) {
                        return anotherEvent.traineeAgreement.compareTo(event.traineeAgreement);
                    } else {
                        return event.traineeAgreement.compareTo(anotherEvent.traineeAgreement);
                    }
                case 9:
                    if (mIsDesc) {
                        return anotherEvent.enterpriseQualification.compareTo(event.enterpriseQualification);
                    } else {
                        return event.enterpriseQualification.compareTo(anotherEvent.enterpriseQualification);
                    }
                case 10:
                    if (mIsDesc) {
                        return anotherEvent.traineeSite.compareTo(event.traineeSite);
                    } else {
                        return event.traineeSite.compareTo(anotherEvent.traineeSite);
                    }
                case 11:
                    if (mIsDesc) {
                        // payment is compared as an integer, not by its natural order.
                        return Integer.valueOf(anotherEvent.payment).compareTo(Integer.valueOf(event.payment));
                    } else {
                        return Integer.valueOf(event.payment).compareTo(Integer.valueOf(anotherEvent.payment));
                    }
                case 12:
                    if (mIsDesc) {
                        return anotherEvent.traineeReport.compareTo(event.traineeReport);
                    } else {
                        return event.traineeReport.compareTo(anotherEvent.traineeReport);
                    }
                case 13:
                    if (mIsDesc) {
                        return anotherEvent.graduationPaper.compareTo(event.graduationPaper);
                    } else {
                        return event.graduationPaper.compareTo(anotherEvent.graduationPaper);
                    }
                case 14:
                    if (mIsDesc) {
                        return anotherEvent.graduationDesign.compareTo(event.graduationDesign);
                    } else {
                        return event.graduationDesign.compareTo(anotherEvent.graduationDesign);
                    }
                case 15:
                    if (mIsDesc) {
                        return anotherEvent.employment.compareTo(event.employment);
                    } else {
                        return event.employment.compareTo(anotherEvent.employment);
                    }
                case 16:
                    if (mIsDesc) {
                        return anotherEvent.informationCollection.compareTo(event.informationCollection);
                    } else {
                        return event.informationCollection.compareTo(anotherEvent.informationCollection);
                    }
                default:
                    // The default ignores mIsDesc and always sorts ascending by checkinRate.
                    return Float.valueOf(event.checkinRate).compareTo(Float.valueOf(anotherEvent.checkinRate));
            }
        }
    }
}
