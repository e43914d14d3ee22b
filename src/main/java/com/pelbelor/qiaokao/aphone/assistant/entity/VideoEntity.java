/*
 * Holds one task video's id and the urls of its combined content and answer images.
 */
package com.pelbelor.qiaokao.aphone.assistant.entity;

public class VideoEntity {

    public int task_video_id;
    public String content_combine_image_url;
    public String answer_combine_image_url;
}
