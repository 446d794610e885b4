/*
 * Integer codes that identify student work item types and warning recipients; each value is
 * distinct.
 */
package com.jalnezo.tutor.Utils;

/**
 * 学生工作相关常量
 */
public class StudentWorkConstants {

    /**
     * Work codes run without gaps from 100005 to 100019, one code per item type.
     */
    public static final int WORK_PHONE_CHANGE = 100005;//换号信息
    public static final int WORK_COMPANY_CHANGE = 100006;//公司变更
    public static final int WORK_TUITION_COLLECTION = 100007;//学费收据
    public static final int WORK_INTERNSHIPS_INSURANCE = 100008;//实习保险信息
    public static final int WORK_MINOR_TRAINEE = 100009;//未成年人实习
    public static final int WORK_INDEPENDENT_INTERNSHIP = 100010;//独立实习单位信息
    public static final int WORK_ENTERPRISE_QUALIFICATION = 100011;//企业资质信息
    public static final int WORK_EMPLOYMENT_AGREEMENT = 100012;//就业协议信息
    public static final int WORK_INDEPENDENT_ACCOMMODATION = 100013;//独立住宿信息
    public static final int WORK_REPORT_DIARY = 100014;//实习日记
    public static final int WORK_REPORT_WEEKLY = 100015;//实习周报
    public static final int WORK_TRAINEE_REPORT = 100016;//实习报告
    public static final int WORK_PAPER_DESIGN = 100017;//毕业论文、设计参考示例
    public static final int WORK_JOB_AGREEMENT = 100018;//三方协议
    public static final int WORK_JOB_INFORMATION = 100019;//就业信息收集

    /**
     * Warning codes start at 100021 and skip 100022 and 100023, so code that tests ranges cannot
     * treat them as one block.
     */
    public static final int WARNING_TUTOR = 100021;//预警发送给导师
    public static final int WARNING_SCHOOL_LEADER = 100024;//预警发送给校领导
    public static final int WARNING_COLLEGE_LEADER = 100025;//预警发送给学院领导
}
