package com.dradevia.genearchDev.skyResponse.cclass;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

/**
 * A class as the enrolment list shows it. type 3, 4 (cross-class) and 5 (former class) can go into
 * the cart; -2 (book a test), -3 (find a campus) and -4 (online test) show a button instead; -1 and
 * -5 show neither. shows.text is the description in HTML; rules are the ways to buy it (e.g. whole
 * class or part of it), each drawn from the text pieces of its rule. focusId above 0 means the
 * student follows the class (focuButton: it can be followed when full).
 */
public class NewCClassBean implements Serializable {

    private long id;
    private String name;
    private int type;
    private int classTypeId;
    private boolean cart;
    private int stock;
    private boolean focuButton;
    private int focusId;
    private int attention;
    private int waitClassCount;
    private int teacherId;
    private String teacherName;
    private String picture;
    private ShowsBean shows;
    private List<RulesBean> rules;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isCart() {
        return cart;
    }

    public void setCart(boolean cart) {
        this.cart = cart;
    }

    public int getStock() {
        return stock;
    }

    public boolean isFocuButton() {
        return focuButton;
    }

    public int getFocusId() {
        return focusId;
    }

    public void setFocusId(int focusId) {
        this.focusId = focusId;
    }

    public int getAttention() {
        return attention;
    }

    public int getWaitClassCount() {
        return waitClassCount;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getPicture() {
        return picture;
    }

    public ShowsBean getShows() {
        return shows;
    }

    public List<RulesBean> getRules() {
        return rules;
    }

    /**
     * The badge of the class's kind (drawable "class_type_" + classTypeId), or 0 when there is none.
     */
    public int getResId(Context context) {
        return context.getResources().getIdentifier("class_type_" + classTypeId, "drawable", context.getPackageName());
    }

    public static class ShowsBean implements Serializable {
        private String text;

        public String getText() {
            return text;
        }
    }

    /**
     * A way to buy the class. isSelected 1 = picked, 0 = not picked, below 0 = not offered.
     */
    public static class RulesBean implements Serializable {
        private int type;
        private int isSelected;
        private List<CenterBean> text;

        public int getType() {
            return type;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public List<CenterBean> getText() {
            return text;
        }

        /**
         * A piece of a rule's text, with its size (twice the sp) and colour ("#RRGGBB"), both optional.
         */
        public static class CenterBean implements Serializable {
            private String text;
            private int size;
            private String color;

            public String getText() {
                return text;
            }

            public int getSize() {
                return size;
            }

            public String getColor() {
                return color;
            }
        }
    }
}
