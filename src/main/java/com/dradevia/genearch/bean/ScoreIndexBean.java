/*
 * Models one score-report response: top-level fields describe the student, subject and course,
 * while nested static classes carry the parts of the payload. TotalBean holds avgVal and maxVal
 * slots, ListBean holds one row of valN values with score and ranking, and CourseBean, ContentBean
 * and CourBean describe courses. ClassCountListBean wraps a single count. Every class is a passive
 * holder of getters and setters with no logic, validation or shared state, so values come out
 * exactly as a deserializer or caller put them in.
 */
package com.dradevia.genearch.bean;

import com.dradevia.genearch.base.BaseBean;

import java.util.List;

/**
 * Extends BaseBean with no type argument and, unlike CityListBean and DescriptionInfoBean,
 * declares no data field of its own; the payload sits in the fields below.
 */
public class ScoreIndexBean extends BaseBean {

    /**
     * summary, isSend and scoreName are typed Object, so they accept null or any value type the
     * producer supplies; callers must check the runtime type and cast before using them.
     */
    private Object summary;
    private TotalBean total;
    /**
     * classCount and size are primitive ints: an absent value leaves them at 0, so a real 0 cannot
     * be told apart from a missing one.
     */
    private int classCount;
    private String subjectCode;
    private int size;
    /**
     * content, course and total are single nested objects; each stays null until set, so
     * getContent, getCourse and getTotal can return null and callers must check before reading
     * nested fields.
     */
    private ContentBean content;
    private CourseBean course;
    private String sky;
    private String studentCode;
    /**
     * The top-level isSend is Object while ListBean.isSend is Double, so code copying one into the
     * other needs a type check and cast.
     */
    private Object isSend;
    private String comment;
    private Object scoreName;
    /**
     * The three lists are stored and returned by reference with no copy, so changes made through a
     * getter's result show up in this bean; each list is null until its setter is called.
     */
    private List<ClassCountListBean> classCountList;
    /**
     * Each ListBean row carries its own student name, student code, score and ranking, so one
     * response can hold rows for several students.
     */
    private List<ListBean> list;
    private List<CourBean> cour;

    public Object getSummary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public int getClassCount() {
        return classCount;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public String getSky() {
        return sky;
    }

    public void setSky(String sky) {
        this.sky = sky;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public Object getIsSend() {
        return isSend;
    }

    public void setIsSend(Object isSend) {
        this.isSend = isSend;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Object getScoreName() {
        return scoreName;
    }

    public void setScoreName(Object scoreName) {
        this.scoreName = scoreName;
    }

    public List<ClassCountListBean> getClassCountList() {
        return classCountList;
    }

    public void setClassCountList(List<ClassCountListBean> classCountList) {
        this.classCountList = classCountList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<CourBean> getCour() {
        return cour;
    }

    public void setCour(List<CourBean> cour) {
        this.cour = cour;
    }

    /**
     * Holds fifteen avgVal and fifteen maxVal slots numbered 1 to 15, all typed Object; the sample
     * in the class shows most as null and others as decimals such as 85.25 or whole numbers such
     * as 10, and Object lets one field take any of these. The indexes 1 to 15 match the numbering
     * of ListBean's val1 to val15 fields.
     */
    public static class TotalBean {
        /**
         * avgVal10 : null
         * avgVal11 : 85.25
         * maxVal4 : null
         * avgVal6 : null
         * maxVal3 : null
         * avgVal5 : null
         * maxVal2 : null
         * avgVal4 : null
         * maxVal1 : null
         * avgVal3 : null
         * avgVal15 : 7.1667
         * avgVal2 : 10
         * avgVal14 : 6.08
         * avgVal1 : 10
         * avgVal13 : 5.17
         * avgVal12 : 8
         * maxVal9 : null
         * maxVal8 : null
         * maxVal7 : null
         * avgVal9 : null
         * maxVal6 : null
         * avgVal8 : null
         * maxVal5 : null
         * avgVal7 : null
         * maxVal10 : null
         * maxVal12 : null
         * maxVal11 : null
         * maxVal15 : null
         * maxVal14 : null
         * maxVal13 : null
         */

        private Object avgVal10;
        private Object avgVal11;
        private Object maxVal4;
        private Object avgVal6;
        private Object maxVal3;
        private Object avgVal5;
        private Object maxVal2;
        private Object avgVal4;
        private Object maxVal1;
        private Object avgVal3;
        private Object avgVal15;
        private Object avgVal2;
        private Object avgVal14;
        private Object avgVal1;
        private Object avgVal13;
        private Object avgVal12;
        private Object maxVal9;
        private Object maxVal8;
        private Object maxVal7;
        private Object avgVal9;
        private Object maxVal6;
        private Object avgVal8;
        private Object maxVal5;
        private Object avgVal7;
        private Object maxVal10;
        private Object maxVal12;
        private Object maxVal11;
        private Object maxVal15;
        private Object maxVal14;
        private Object maxVal13;

        /**
         * Accessors appear in a different order from the fields; each of the thirty fields has
         * exactly one getter and one setter, and none converts or rounds the stored Object.
         */
        public Object getMaxVal10() {
            return maxVal10;
        }

        public void setMaxVal10(Object maxVal10) {
            this.maxVal10 = maxVal10;
        }

        public Object getMaxVal11() {
            return maxVal11;
        }

        public void setMaxVal11(Object maxVal11) {
            this.maxVal11 = maxVal11;
        }

        public Object getMaxVal12() {
            return maxVal12;
        }

        public void setMaxVal12(Object maxVal12) {
            this.maxVal12 = maxVal12;
        }

        public Object getMaxVal13() {
            return maxVal13;
        }

        public void setMaxVal13(Object maxVal13) {
            this.maxVal13 = maxVal13;
        }

        public Object getMaxVal14() {
            return maxVal14;
        }

        public void setMaxVal14(Object maxVal14) {
            this.maxVal14 = maxVal14;
        }

        public Object getMaxVal15() {
            return maxVal15;
        }

        public void setMaxVal15(Object maxVal15) {
            this.maxVal15 = maxVal15;
        }

        public Object getAvgVal10() {
            return avgVal10;
        }

        public void setAvgVal10(Object avgVal10) {
            this.avgVal10 = avgVal10;
        }

        public Object getAvgVal11() {
            return avgVal11;
        }

        public void setAvgVal11(Object avgVal11) {
            this.avgVal11 = avgVal11;
        }

        public Object getMaxVal4() {
            return maxVal4;
        }

        public void setMaxVal4(Object maxVal4) {
            this.maxVal4 = maxVal4;
        }

        public Object getAvgVal6() {
            return avgVal6;
        }

        public void setAvgVal6(Object avgVal6) {
            this.avgVal6 = avgVal6;
        }

        public Object getMaxVal3() {
            return maxVal3;
        }

        public void setMaxVal3(Object maxVal3) {
            this.maxVal3 = maxVal3;
        }

        public Object getAvgVal5() {
            return avgVal5;
        }

        public void setAvgVal5(Object avgVal5) {
            this.avgVal5 = avgVal5;
        }

        public Object getMaxVal2() {
            return maxVal2;
        }

        public void setMaxVal2(Object maxVal2) {
            this.maxVal2 = maxVal2;
        }

        public Object getAvgVal4() {
            return avgVal4;
        }

        public void setAvgVal4(Object avgVal4) {
            this.avgVal4 = avgVal4;
        }

        public Object getMaxVal1() {
            return maxVal1;
        }

        public void setMaxVal1(Object maxVal1) {
            this.maxVal1 = maxVal1;
        }

        public Object getAvgVal3() {
            return avgVal3;
        }

        public void setAvgVal3(Object avgVal3) {
            this.avgVal3 = avgVal3;
        }

        /**
         * The sample gives avgVal15 as 7.1667; it is returned without rounding, so display code
         * must format it itself.
         */
        public Object getAvgVal15() {
            return avgVal15;
        }

        public void setAvgVal15(Object avgVal15) {
            this.avgVal15 = avgVal15;
        }

        public Object getAvgVal2() {
            return avgVal2;
        }

        public void setAvgVal2(Object avgVal2) {
            this.avgVal2 = avgVal2;
        }

        public Object getAvgVal14() {
            return avgVal14;
        }

        public void setAvgVal14(Object avgVal14) {
            this.avgVal14 = avgVal14;
        }

        public Object getAvgVal1() {
            return avgVal1;
        }

        public void setAvgVal1(Object avgVal1) {
            this.avgVal1 = avgVal1;
        }

        public Object getAvgVal13() {
            return avgVal13;
        }

        public void setAvgVal13(Object avgVal13) {
            this.avgVal13 = avgVal13;
        }

        public Object getAvgVal12() {
            return avgVal12;
        }

        public void setAvgVal12(Object avgVal12) {
            this.avgVal12 = avgVal12;
        }

        public Object getMaxVal9() {
            return maxVal9;
        }

        public void setMaxVal9(Object maxVal9) {
            this.maxVal9 = maxVal9;
        }

        public Object getMaxVal8() {
            return maxVal8;
        }

        public void setMaxVal8(Object maxVal8) {
            this.maxVal8 = maxVal8;
        }

        public Object getMaxVal7() {
            return maxVal7;
        }

        public void setMaxVal7(Object maxVal7) {
            this.maxVal7 = maxVal7;
        }

        public Object getAvgVal9() {
            return avgVal9;
        }

        public void setAvgVal9(Object avgVal9) {
            this.avgVal9 = avgVal9;
        }

        public Object getMaxVal6() {
            return maxVal6;
        }

        public void setMaxVal6(Object maxVal6) {
            this.maxVal6 = maxVal6;
        }

        public Object getAvgVal8() {
            return avgVal8;
        }

        public void setAvgVal8(Object avgVal8) {
            this.avgVal8 = avgVal8;
        }

        public Object getMaxVal5() {
            return maxVal5;
        }

        public void setMaxVal5(Object maxVal5) {
            this.maxVal5 = maxVal5;
        }

        public Object getAvgVal7() {
            return avgVal7;
        }

        public void setAvgVal7(Object avgVal7) {
            this.avgVal7 = avgVal7;
        }
    }

    /**
     * Carries course content metadata; in the sample only courseId is set (27382) and every other
     * listed key is null, which the Object types allow. CourseId is an int, so it reads 0 when
     * absent.
     */
    public static class ContentBean {
        /**
         * id : null
         * cate : null
         * courseId : 27382
         * contentProcess : null
         * subject : null
         * course : null
         * grade : null
         * modifyDate : null
         * seatWork : null
         * createDate : null
         * type : null
         * period : null
         * classNum : null
         */

        private Object id;
        private Object cate;
        /**
         * CourseId, CourseName and TeacherName start with capitals while the sample key is
         * courseId; a mapper that matches field names expects the capitalized keys, whereas one
         * that goes through the getters sees courseId, courseName and teacherName.
         */
        private int CourseId;
        private Object contentProcess;
        private Object subject;
        private String CourseName;
        private Object course;
        private Object grade;
        private Object modifyDate;
        private Object seatWork;
        private Object createDate;
        private Object type;
        private Object period;
        private Object classNum;
        private String TeacherName;

        /**
         * ContentBean.course is an untyped Object, separate from the outer CourseBean course
         * field; nothing here converts it to CourseBean.
         */
        public Object getCourse() {
            return course;
        }

        public void setCourse(Object course) {
            this.course = course;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        /**
         * Assigns without this. because the parameter teacherName differs in case from the field
         * TeacherName; renaming the parameter to TeacherName would make the line assign the
         * parameter to itself and leave the field unchanged.
         */
        public void setTeacherName(String teacherName) {
            TeacherName = teacherName;
        }

        public Object getCate() {
            return cate;
        }

        public void setCate(Object cate) {
            this.cate = cate;
        }

        public int getCourseId() {
            return CourseId;
        }

        /**
         * The same case-only difference between parameter and field keeps this assignment on
         * CourseId.
         */
        public void setCourseId(int courseId) {
            CourseId = courseId;
        }

        public Object getContentProcess() {
            return contentProcess;
        }

        public void setContentProcess(Object contentProcess) {
            this.contentProcess = contentProcess;
        }

        public Object getSubject() {
            return subject;
        }

        public void setSubject(Object subject) {
            this.subject = subject;
        }

        public String getCourseName() {
            return CourseName;
        }

        public void setCourseName(String courseName) {
            CourseName = courseName;
        }

        public Object getGrade() {
            return grade;
        }

        public void setGrade(Object grade) {
            this.grade = grade;
        }

        public Object getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(Object modifyDate) {
            this.modifyDate = modifyDate;
        }

        public Object getSeatWork() {
            return seatWork;
        }

        public void setSeatWork(Object seatWork) {
            this.seatWork = seatWork;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getPeriod() {
            return period;
        }

        public void setPeriod(Object period) {
            this.period = period;
        }

        public Object getClassNum() {
            return classNum;
        }

        public void setClassNum(Object classNum) {
            this.classNum = classNum;
        }
    }

    /**
     * All nine fields are capitalized; ClassCount, CourseId and OaId are ints, so an absent value
     * reads as 0, the same as the 0 shown for classCount and courseId in the sample, and the two
     * cannot be told apart. The sample's oaId of 27382 equals the courseId in the ContentBean and
     * ListBean samples.
     */
    public static class CourseBean {
        /**
         * classCount : 0
         * courseId : 0
         * courseName :
         * studentName : null
         * termName : null
         * oaId : 27382
         * studentCode : null
         * subjectCode : 150
         */

        private int ClassCount;
        /**
         * TeacherName is not among the sample keys; it stays null when no value is provided.
         */
        private String TeacherName;
        private int CourseId;
        private String CourseName;
        private String StudentName;
        private String TermName;
        private int OaId;
        private String StudentCode;
        private String SubjectCode;
        /**
         * Every setter in this class assigns a capitalized field from a lowercase parameter and
         * relies on that case difference to avoid shadowing.
         */
        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String teacherName) {
            TeacherName = teacherName;
        }

        public int getClassCount() {
            return ClassCount;
        }

        public void setClassCount(int classCount) {
            ClassCount = classCount;
        }

        public int getCourseId() {
            return CourseId;
        }

        public void setCourseId(int courseId) {
            CourseId = courseId;
        }

        public String getCourseName() {
            return CourseName;
        }

        public void setCourseName(String courseName) {
            CourseName = courseName;
        }

        public String getStudentName() {
            return StudentName;
        }

        public void setStudentName(String studentName) {
            StudentName = studentName;
        }

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String termName) {
            TermName = termName;
        }

        public int getOaId() {
            return OaId;
        }

        public void setOaId(int oaId) {
            OaId = oaId;
        }

        public String getStudentCode() {
            return StudentCode;
        }

        public void setStudentCode(String studentCode) {
            StudentCode = studentCode;
        }

        public String getSubjectCode() {
            return SubjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            SubjectCode = subjectCode;
        }
    }

    /**
     * Wraps a single int count; a list of these is held by classCountList, and an element whose
     * count was never set reads 0.
     */
    public static class ClassCountListBean {
        /**
         * classCount : 0
         */

        private int ClassCount;

        public int getClassCount() {
            return ClassCount;
        }

        public void setClassCount(int classCount) {
            ClassCount = classCount;
        }
    }

    /**
     * One row of the list field: classTime, courseId, ranking and id are ints and score is a
     * primitive double, so all five read 0 when missing, whereas the fifteen valN fields and
     * isSend are boxed Double and can be null.
     */
    public static class ListBean {
        /**
         * classTime : 0
         * comment :
         * courseId : 27382
         * score : 100
         * ranking : 1
         * id : 16340
         * val1 : 10
         * val2 : 10
         * val3 : 10
         * val4 : 10
         * val5 : 10
         * val6 : 10
         * val7 : 10
         * val8 : 10
         * val9 : 10
         * val10 : 9
         * val11 : 10
         * val12 : 10
         * val13 : 10
         * val14 : 6
         * val15 : 8
         */

        private int classTime;
        /**
         * score is a primitive double while every valN is a Double; the sample's score of 100 is
         * held as 100.0.
         */
        private double score;
        private String StudentName;
        private int courseId;
        private String StudentCode;
        private int ranking;
        private int id;
        /**
         * Unboxing a null valN into a double, as in double v = getVal9(), throws
         * NullPointerException, so check for null before arithmetic on any valN.
         */
        private Double val9;
        private Double val3;
        private Double val4;
        private Double val15;
        private Double val1;
        private Double val14;
        private Double val2;
        /**
         * isSend is declared among the valN fields but is a separate value with its own accessors.
         */
        private Double isSend;
        private Double val13;
        private Double val7;
        /**
         * The sample comment is an empty string, so an empty comment can arrive as "" as well as
         * null; display code should handle both.
         */
        private String comment;
        private Double val12;
        private Double val8;
        private Double val11;
        private Double val5;
        private Double val10;
        private Double val6;

        public int getClassTime() {
            return classTime;
        }

        public void setClassTime(int classTime) {
            this.classTime = classTime;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getStudentName() {
            return StudentName;
        }

        public void setStudentName(String studentName) {
            StudentName = studentName;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getStudentCode() {
            return StudentCode;
        }

        public void setStudentCode(String studentCode) {
            StudentCode = studentCode;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Double getVal9() {
            return val9;
        }

        public void setVal9(Double val9) {
            this.val9 = val9;
        }

        public Double getVal3() {
            return val3;
        }

        public void setVal3(Double val3) {
            this.val3 = val3;
        }

        public Double getVal4() {
            return val4;
        }

        public void setVal4(Double val4) {
            this.val4 = val4;
        }

        public Double getVal15() {
            return val15;
        }

        public void setVal15(Double val15) {
            this.val15 = val15;
        }

        public Double getVal1() {
            return val1;
        }

        public void setVal1(Double val1) {
            this.val1 = val1;
        }

        public Double getVal14() {
            return val14;
        }

        public void setVal14(Double val14) {
            this.val14 = val14;
        }

        public Double getVal2() {
            return val2;
        }

        public void setVal2(Double val2) {
            this.val2 = val2;
        }

        public Double getIsSend() {
            return isSend;
        }

        public void setIsSend(Double isSend) {
            this.isSend = isSend;
        }

        public Double getVal13() {
            return val13;
        }

        public void setVal13(Double val13) {
            this.val13 = val13;
        }

        public Double getVal7() {
            return val7;
        }

        public void setVal7(Double val7) {
            this.val7 = val7;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public Double getVal12() {
            return val12;
        }

        public void setVal12(Double val12) {
            this.val12 = val12;
        }

        public Double getVal8() {
            return val8;
        }

        public void setVal8(Double val8) {
            this.val8 = val8;
        }

        /**
         * ranking is an int, 1 in the sample; a row with no ranking reads 0 rather than null.
         */
        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public Double getVal11() {
            return val11;
        }

        public void setVal11(Double val11) {
            this.val11 = val11;
        }

        public Double getVal5() {
            return val5;
        }

        public void setVal5(Double val5) {
            this.val5 = val5;
        }

        public Double getVal10() {
            return val10;
        }

        public void setVal10(Double val10) {
            this.val10 = val10;
        }

        public Double getVal6() {
            return val6;
        }

        public void setVal6(Double val6) {
            this.val6 = val6;
        }
    }

    /**
     * Pairs a course id with its course and term names; here the sample keys CourseName, CourseId
     * and TermName are capitalized and match the field names exactly. CourseId reads 0 when
     * absent.
     */
    public static class CourBean {
        /**
         * CourseName : 连读拼读课
         * CourseId : 27382
         * TermName : 2018-7秋四年级英语（优能网课）春季
         */

        private String CourseName;
        private int CourseId;
        private String TermName;

        public String getCourseName() {
            return CourseName;
        }

        /**
         * Relies on the case difference between courseName and CourseName, as the other setters
         * here do, so the assignment reaches the field.
         */
        public void setCourseName(String courseName) {
            CourseName = courseName;
        }

        public int getCourseId() {
            return CourseId;
        }

        public void setCourseId(int courseId) {
            CourseId = courseId;
        }

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String termName) {
            TermName = termName;
        }
    }
}
