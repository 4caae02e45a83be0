/*
 * Mirrors the comment list reply, whose data.list holds objects with a commentContent field. The
 * nested Comment is what PageAdapter shows in each row.
 */
package com.prirabex.palm_readning.pageInfo.bean;

import java.util.List;

public class MassData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Comment> list;

        public List<Comment> getList() {
            return list;
        }
    }

    public static class Comment {
        private String commentContent;

        public String getCommentContent() {
            return commentContent;
        }
    }
}
