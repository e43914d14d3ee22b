/*
 * Describes a skin that is either a plain color or an image, with remote image urls and the
 * matching local copies.
 */
package com.pelbelor.tsdvideo.entity;

public class RspSkin {

    public static final int SKIN_TYPE_COLOR = 1;
    public static final int SKIN_TYPE_IMAGE = 2;

    public int id;
    public int type;
    public String back_img_color;
    public String back_img_url;
    public String back3_img_url;
    /**
     * The tests fill these two from back_img_url and back3_img_url when the skin is saved.
     */
    public String back_img_local_path;
    public String back_img_local_path_landspace;
}
