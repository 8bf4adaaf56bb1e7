/*
 * Gson target for a forum post response: a top-level data object holds subject, message and a list
 * of attachments, each a single attachment path string. There are no setters because Gson fills
 * the private fields by reflection, and any field missing from the JSON stays null.
 */
package com.welvenix.main.bean;

import java.util.List;

public class VideoDetailBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String subject;
        private String message;
        private List<Attachments> attachments;

        public String getSubject() {
            return subject;
        }

        public String getMessage() {
            return message;
        }

        public List<Attachments> getAttachments() {
            return attachments;
        }

        public static class Attachments {

            private String attachment;

            public String getAttachment() {
                return attachment;
            }
        }
    }
}
