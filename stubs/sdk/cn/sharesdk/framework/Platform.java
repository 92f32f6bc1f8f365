/*
 * Stand-in for ShareSDK (cn.sharesdk.framework): a share target, known by its name, and the title
 * and text shared to it.
 */
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** What is shared; the app's ShareContentCustomizeCallback may change it per platform. */
    public static class ShareParams {
        private String text;
        private String title;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /** Read by OnekeyShare when it hands the share over. */
        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }
    }
}
