/*
 * Mirrors the article detail reply and is read-only once parsed. PageInfoActivityTest expects the
 * five data strings to be joined by | as the share payload, in the order imgUrl, webUrl,
 * abstractContent, title, keyword.
 */
package com.prirabex.palm_readning.pageInfo.bean;

public class PageInfoBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String webUrl;
        private String imgUrl;
        private String abstractContent;
        private String keyword;

        public String getTitle() {
            return title;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAbstractContent() {
            return abstractContent;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
