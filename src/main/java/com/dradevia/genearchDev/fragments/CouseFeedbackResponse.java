/*
 * Holds one feedback reply as plain fields with getters only and no setters or constructor, so
 * values can only be put in from outside by reflection, as a JSON mapper such as Gson does. The
 * fifteen score slots line up by number across three nested types: slot n takes its name from
 * ScoreNameBean.getNameN, its class maximum and average from TotalBean.getMaxValN and getAvgValN,
 * and each student's value from CourseStudyBean.getValN. Object and list fields are null when the
 * reply lacks them, while int and double fields read 0.
 */
package com.dradevia.genearchDev.fragments;

import java.util.List;

/**
 * A lesson's study feedback for the student's class: the course, the lesson (classCount), whether
 * the feedback was sent (isSend 1), the teacher's words (summary, content, comment, sky), the names
 * of up to 15 scores (scoreName), their class maximum and average (total), every student's scores
 * and ranking (list), the student's courses (cour) and the lessons that have feedback
 * (classCountList).
 */
public class CouseFeedbackResponse {

    /**
     * Null when the reply has no course object; its own classCount and subjectCode sit beside the
     * ones at this level.
     */
    private CourseBean course;
    /**
     * 0 when the reply lacks it, which cannot be told apart from a lesson numbered 0.
     */
    private int classCount;
    private String subjectCode;
    /**
     * Primitive, so an absent value reads 0, the same as not sent; only 1 is described as sent.
     */
    private int isSend;
    /**
     * Text read directly as a string, unlike the summary and content texts, which sit in nested
     * objects.
     */
    private String sky;
    private String comment;
    /**
     * Null when absent, so getSummary().getSummary() needs a null check on the outer object first.
     */
    private SummaryBean summary;
    private ContentBean content;
    private ScoreNameBean scoreName;
    /**
     * Primitive doubles inside, so a missing maximum or average reads 0.0 rather than null.
     */
    private TotalBean total;
    /**
     * One entry per student; null, not empty, when the reply omits it.
     */
    private List<CourseStudyBean> list;
    private List<CourBean> cour;
    /**
     * Each entry carries only a lesson number.
     */
    private List<ClassCountListBean> classCountList;

    public CourseBean getCourse() {
        return course;
    }

    public int getClassCount() {
        return classCount;
    }

    /**
     * Reply-level subject code; CourseBean has its own, and the two are read separately.
     */
    public String getSubjectCode() {
        return subjectCode;
    }

    public int getIsSend() {
        return isSend;
    }

    public String getSky() {
        return sky;
    }

    public String getComment() {
        return comment;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public ContentBean getContent() {
        return content;
    }

    public ScoreNameBean getScoreName() {
        return scoreName;
    }

    public TotalBean getTotal() {
        return total;
    }

    public List<CourseStudyBean> getList() {
        return list;
    }

    public List<CourBean> getCour() {
        return cour;
    }

    public List<ClassCountListBean> getClassCountList() {
        return classCountList;
    }

    /**
     * The feedback's course, with courseId and classCount reading 0 when absent and the strings
     * null.
     */
    public static class CourseBean {
        private int courseId;
        private String courseName;
        private int classCount;
        private String teacherName;
        private String subjectCode;
        private String oaId;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getClassCount() {
            return classCount;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public String getOaId() {
            return oaId;
        }
    }

    /**
     * Four texts, each null when the reply omits it.
     */
    public static class SummaryBean {
        private String summary;
        private String mathContentProcess;
        private String mathSeatWork;
        private String addWork;

        public String getSummary() {
            return summary;
        }

        public String getMathContentProcess() {
            return mathContentProcess;
        }

        public String getMathSeatWork() {
            return mathSeatWork;
        }

        public String getAddWork() {
            return addWork;
        }
    }

    /**
     * Two texts; null when absent.
     */
    public static class ContentBean {
        private String contentProcess;
        private String seatWork;

        public String getContentProcess() {
            return contentProcess;
        }

        public String getSeatWork() {
            return seatWork;
        }
    }

    /**
     * Up to fifteen names numbered 1 to 15; an unused slot is null when the reply leaves it out.
     */
    public static class ScoreNameBean {
        private String name1;
        private String name2;
        private String name3;
        private String name4;
        private String name5;
        private String name6;
        private String name7;
        private String name8;
        private String name9;
        private String name10;
        private String name11;
        private String name12;
        private String name13;
        private String name14;
        private String name15;

        /**
         * Name of slot 1; pair it with getMaxVal1 and getAvgVal1 in TotalBean and getVal1 in each
         * student's entry.
         */
        public String getName1() {
            return name1;
        }

        public String getName2() {
            return name2;
        }

        public String getName3() {
            return name3;
        }

        public String getName4() {
            return name4;
        }

        public String getName5() {
            return name5;
        }

        public String getName6() {
            return name6;
        }

        public String getName7() {
            return name7;
        }

        public String getName8() {
            return name8;
        }

        public String getName9() {
            return name9;
        }

        public String getName10() {
            return name10;
        }

        public String getName11() {
            return name11;
        }

        public String getName12() {
            return name12;
        }

        public String getName13() {
            return name13;
        }

        public String getName14() {
            return name14;
        }

        public String getName15() {
            return name15;
        }
    }

    /**
     * Class maximum and average per slot; since these are primitives, a slot the reply leaves out
     * gives 0.0 for both, indistinguishable from a real zero.
     */
    public static class TotalBean {
        private double maxVal1;
        private double avgVal1;
        private double maxVal2;
        private double avgVal2;
        private double maxVal3;
        private double avgVal3;
        private double maxVal4;
        private double avgVal4;
        private double maxVal5;
        private double avgVal5;
        private double maxVal6;
        private double avgVal6;
        private double maxVal7;
        private double avgVal7;
        private double maxVal8;
        private double avgVal8;
        private double maxVal9;
        private double avgVal9;
        private double maxVal10;
        private double avgVal10;
        private double maxVal11;
        private double avgVal11;
        private double maxVal12;
        private double avgVal12;
        private double maxVal13;
        private double avgVal13;
        private double maxVal14;
        private double avgVal14;
        private double maxVal15;
        private double avgVal15;

        /**
         * Maximum of slot 1 over the class; getAvgVal1 is its average.
         */
        public double getMaxVal1() {
            return maxVal1;
        }

        public double getAvgVal1() {
            return avgVal1;
        }

        public double getMaxVal2() {
            return maxVal2;
        }

        public double getAvgVal2() {
            return avgVal2;
        }

        public double getMaxVal3() {
            return maxVal3;
        }

        public double getAvgVal3() {
            return avgVal3;
        }

        public double getMaxVal4() {
            return maxVal4;
        }

        public double getAvgVal4() {
            return avgVal4;
        }

        public double getMaxVal5() {
            return maxVal5;
        }

        public double getAvgVal5() {
            return avgVal5;
        }

        public double getMaxVal6() {
            return maxVal6;
        }

        public double getAvgVal6() {
            return avgVal6;
        }

        public double getMaxVal7() {
            return maxVal7;
        }

        public double getAvgVal7() {
            return avgVal7;
        }

        public double getMaxVal8() {
            return maxVal8;
        }

        public double getAvgVal8() {
            return avgVal8;
        }

        public double getMaxVal9() {
            return maxVal9;
        }

        public double getAvgVal9() {
            return avgVal9;
        }

        public double getMaxVal10() {
            return maxVal10;
        }

        public double getAvgVal10() {
            return avgVal10;
        }

        public double getMaxVal11() {
            return maxVal11;
        }

        public double getAvgVal11() {
            return avgVal11;
        }

        public double getMaxVal12() {
            return maxVal12;
        }

        public double getAvgVal12() {
            return avgVal12;
        }

        public double getMaxVal13() {
            return maxVal13;
        }

        public double getAvgVal13() {
            return avgVal13;
        }

        public double getMaxVal14() {
            return maxVal14;
        }

        public double getAvgVal14() {
            return avgVal14;
        }

        /**
         * Slot 15, the last; there is no sixteenth slot in any of the three types.
         */
        public double getMaxVal15() {
            return maxVal15;
        }

        public double getAvgVal15() {
            return avgVal15;
        }
    }

    /**
     * A student's scores of the lesson; a missing score is null, isSend is null when nothing was sent.
     */
    public static class CourseStudyBean {
        private String studentCode;
        private String studentName;
        /**
         * 0 when the reply has no ranking.
         */
        private int ranking;
        /**
         * Primitive, so an absent value reads 0.0, unlike the per-slot values below, which stay
         * null.
         */
        private double score;
        /**
         * Boxed, so null here means nothing was sent for this student, unlike the top-level isSend
         * that reads 0.
         */
        private Integer isSend;
        private String comment;
        private Double val1;
        private Double val2;
        private Double val3;
        private Double val4;
        private Double val5;
        private Double val6;
        private Double val7;
        private Double val8;
        private Double val9;
        private Double val10;
        private Double val11;
        private Double val12;
        private Double val13;
        private Double val14;
        private Double val15;

        public String getStudentCode() {
            return studentCode;
        }

        public String getStudentName() {
            return studentName;
        }

        public int getRanking() {
            return ranking;
        }

        public double getScore() {
            return score;
        }

        /**
         * Compare with null before unboxing; an absent value throws NullPointerException when used
         * as an int.
         */
        public Integer getIsSend() {
            return isSend;
        }

        public String getComment() {
            return comment;
        }

        /**
         * Returns the boxed value; assigning it to a double unboxes it, which throws
         * NullPointerException when the score is missing, so check for null first.
         */
        public Double getVal1() {
            return val1;
        }

        public Double getVal2() {
            return val2;
        }

        public Double getVal3() {
            return val3;
        }

        public Double getVal4() {
            return val4;
        }

        public Double getVal5() {
            return val5;
        }

        public Double getVal6() {
            return val6;
        }

        public Double getVal7() {
            return val7;
        }

        public Double getVal8() {
            return val8;
        }

        public Double getVal9() {
            return val9;
        }

        public Double getVal10() {
            return val10;
        }

        public Double getVal11() {
            return val11;
        }

        public Double getVal12() {
            return val12;
        }

        public Double getVal13() {
            return val13;
        }

        public Double getVal14() {
            return val14;
        }

        public Double getVal15() {
            // Last slot; ScoreNameBean.getName15 and TotalBean's getMaxVal15 and getAvgVal15
            // describe it.
            return val15;
        }
    }

    /**
     * One course of the student, by id and name; the id reads 0 when absent.
     */
    public static class CourBean {
        private int courseId;
        private String courseName;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }
    }

    /**
     * Its lesson number reads 0 when the reply omits it.
     */
    public static class ClassCountListBean {
        private int classCount;

        public int getClassCount() {
            return classCount;
        }
    }
}
