/*
 * Reuses MessageFra's list screen for announcements, changing only the request command to
 * "noticelist" and the title.
 */
package com.dorrivik.zuche.ui.fragment.home;

import com.dorrivik.zuche.ui.fragment.system.MessageFra;

/**
 * 公告列表（同 MessageFra 的列表与绑定）
 */
public class GgListFra extends MessageFra {

    @Override
    protected String cmd() {
        return "noticelist";
    }

    @Override
    public String getTitleName() {
        return "公告";
    }
}
