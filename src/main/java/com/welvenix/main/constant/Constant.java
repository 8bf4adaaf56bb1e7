package com.welvenix.main.constant;

public class Constant {

    public static final String baseVideoUrl = "http://www.videosite.example/data/attachment/forum/";
    /** The forum's address; the system property forum.url points the app at another server. */
    public static final String forumUrl = "http://www.videosite.example/forum/";
    public static final String WeiXin_APPID = "wx0000000000000000";
}
