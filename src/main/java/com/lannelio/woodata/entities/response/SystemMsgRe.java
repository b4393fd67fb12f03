package com.lannelio.woodata.entities.response;

import java.util.List;

/**
 * One page of system messages; content is HTML whose links the list opens.
 */
public class SystemMsgRe {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
