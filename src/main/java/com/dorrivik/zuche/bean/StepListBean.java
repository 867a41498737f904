/*
 * A step with title, content and image as public strings.
 */
package com.dorrivik.zuche.bean;

public class StepListBean {
    public String title, content, image;
}
