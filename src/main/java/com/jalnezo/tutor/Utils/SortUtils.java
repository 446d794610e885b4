/*
 * Sorts lists of student and department items in place through Collections.sort, which is stable,
 * so items with equal keys keep their prior relative order. CollegeSort compares
 * DepartmentModelItem marks as Float values. StudentSort picks one field of
 * ManageStudentByGroupModelItem according to a manage-type constant from CollegeStudentFragment.
 * In every case except StudentSort's default, the descending flag swaps the two operands rather
 * than negating the result. Each sort call builds a fresh comparator with its settings.
 */
package com.jalnezo.tutor.Utils;

import com.jalnezo.tutor.Model.DepartmentModelItem;
import com.jalnezo.tutor.Model.ManageStudentByGroupModelItem;
import com.jalnezo.tutor.Manage.New.CollegeStudentFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 排序
 */

public class SortUtils {

    /**
     * Returns the same list object it was given, now reordered, so callers do not get a copy.
     * manageType selects the sort key and isDesc the direction.
     */
    public static ArrayList<ManageStudentByGroupModelItem> sortStudent(ArrayList<ManageStudentByGroupModelItem> originList, boolean isDesc, int manageType) {
        Collections.sort(originList, new StudentSort(isDesc, manageType));
        return originList;
    }

    /**
     * Orders departments by mark alone, reordering the given list in place and returning it.
     */
    public static ArrayList<DepartmentModelItem> sortCollege(ArrayList<DepartmentModelItem> originList, boolean isDesc) {
        Collections.sort(originList, new CollegeSort(isDesc));
        return originList;
    }

    /**
     * This is a raw Comparator and both arguments are cast, so any element that is not a
     * DepartmentModelItem makes the sort throw ClassCastException.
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

            // Swapping operands reverses the order: for marks 3 and 5, compare(3, 5) evaluates 5
            // compared to 3, a positive value, so 5 is placed first. Float comparison puts NaN
            // above every other value and -0.0 below 0.0.
            if (mIsDesc) {
                return Float.valueOf(anotherEvent.mark).compareTo(Float.valueOf(event.mark));
            } else {
                return Float.valueOf(event.mark).compareTo(Float.valueOf(anotherEvent.mark));
            }
        }
    }

    /**
     * Reads mManageType on every comparison. The same raw-cast rule applies here, for
     * ManageStudentByGroupModelItem.
     */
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
            // Case labels must be compile-time constants, so the MANAGE_TYPE values are constant
            // ints. Every case returns, so there is no fall-through between keys.
            switch (mManageType) {
                case CollegeStudentFragment.MANAGE_TYPE_CHECKIN_RATE:
                    if (mIsDesc) {
                        // Check-in rate, classroom score and, further down, payment are compared
                        // numerically; the other keys use the field's own compareTo.
                        return Float.valueOf(anotherEvent.checkinRate).compareTo(Float.valueOf(event.checkinRate));
                    } else {
                        return Float.valueOf(event.checkinRate).compareTo(Float.valueOf(anotherEvent.checkinRate));
                    }
                case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_STATUS:
                    if (mIsDesc) {
                        // compareTo is called on the receiving item's field, so a null
                        // traineeStatus in that item throws NullPointerException. The same null
                        // rule holds for every key compared this way below.
                        return anotherEvent.traineeStatus.compareTo(event.traineeStatus);
                    } else {
                        return event.traineeStatus.compareTo(anotherEvent.traineeStatus);
                    }
                case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_CLASSROOM_SCORE:
                    if (mIsDesc) {
                        return Float.valueOf(anotherEvent.traineeClassRoomScore).compareTo(Float.valueOf(event.traineeClassRoomScore));
                    } else {
                        return Float.valueOf(event.traineeClassRoomScore).compareTo(Float.valueOf(anotherEvent.traineeClassRoomScore));
                    }
                case CollegeStudentFragment.MANAGE_TYPE_TUITION:
                    if (mIsDesc) {
                        return anotherEvent.tuition.compareTo(event.tuition);
                    } else {
                        return event.tuition.compareTo(anotherEvent.tuition);
                    }
                case CollegeStudentFragment.MANAGE_TYPE_INSURANCE:
                    if (mIsDesc) {
                        return anotherEvent.insurance.compareTo(event.insurance);
                    } else {
                        return event.insurance.compareTo(anotherEvent.insurance);
                    }
                case CollegeStudentFragment.MANAGE_TYPE_SELF_TRAINEE:
                    if (mIsDesc) {
                        return anotherEvent.selfTrainee.compareTo(event.selfTrainee);
                    } else {
                        return event.selfTrainee.compareTo(anotherEvent.selfTrainee);
                    }
                case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_STAY:
                    if (mIsDesc) {
                        return anotherEvent.traineeStay.compareTo(event.traineeStay);
                    } else {
                        return event.traineeStay.compareTo(anotherEvent.traineeStay);
                    }
                case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_AGREEMENT:
                    if (mIsDesc) {
                        return anotherEvent.traineeAgreement.compareTo(event.traineeAgreement);
                    } else {
                        return event.traineeAgreement.compareTo(anotherEvent.traineeAgreement);
                    }
                case CollegeStudentFragment.MANAGE_TYPE_ENTERPRISE_QUALIFICATION:
                    if (mIsDesc) {
                        return anotherEvent.enterpriseQualification.compareTo(event.enterpriseQualification);
                    } else {
                        return event.enterpriseQualification.compareTo(anotherEvent.enterpriseQualification);
                    }
                case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_SITE:
                    if (mIsDesc) {
                        return anotherEvent.traineeSite.compareTo(event.traineeSite);
                    } else {
                        return event.traineeSite.compareTo(anotherEvent.traineeSite);
                    }
                case CollegeStudentFragment.MANAGE_TYPE_PAYMENT:
                    if (mIsDesc) {
                        // Payment is boxed as Integer, so it is compared as a whole number rather
                        // than as a Float.
                        return Integer.valueOf(anotherEvent.payment).compareTo(Integer.valueOf(event.payment));
                    } else {
                        return Integer.valueOf(event.payment).compareTo(Integer.valueOf(anotherEvent.payment));
                    }
                case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_REPORT:
                    if (mIsDesc) {
                        return anotherEvent.traineeReport.compareTo(event.traineeReport);
                    } else {
                        return event.traineeReport.compareTo(anotherEvent.traineeReport);
                    }
                case CollegeStudentFragment.MANAGE_TYPE_GRADUATION_PAPER:
                    if (mIsDesc) {
                        return anotherEvent.graduationPaper.compareTo(event.graduationPaper);
                    } else {
                        return event.graduationPaper.compareTo(anotherEvent.graduationPaper);
                    }
                case CollegeStudentFragment.MANAGE_TYPE_GRADUATION_DESIGN:
                    if (mIsDesc) {
                        return anotherEvent.graduationDesign.compareTo(event.graduationDesign);
                    } else {
                        return event.graduationDesign.compareTo(anotherEvent.graduationDesign);
                    }
                case CollegeStudentFragment.MANAGE_TYPE_EMPLOYMENT_STATUS:
                    if (mIsDesc) {
                        return anotherEvent.employment.compareTo(event.employment);
                    } else {
                        return event.employment.compareTo(anotherEvent.employment);
                    }
                case CollegeStudentFragment.MANAGE_TYPE_INFORMATION_COLLECTION:
                    if (mIsDesc) {
                        return anotherEvent.informationCollection.compareTo(event.informationCollection);
                    } else {
                        return event.informationCollection.compareTo(anotherEvent.informationCollection);
                    }
                default:
                    // Unlisted manage types fall back to check-in rate and always sort ascending,
                    // since mIsDesc is not consulted here.
                    return Float.valueOf(event.checkinRate).compareTo(Float.valueOf(anotherEvent.checkinRate));
            }
        }
    }
}
