/*
 * Wraps one content string, which is set only by its constructor.
 */
package com.galvolin.bean;

public class FeedBackPostBean {

    /**
     * content : 反馈内容
     */

    private String content;

    public FeedBackPostBean(String content) {
        this.content = content;
    }
}
