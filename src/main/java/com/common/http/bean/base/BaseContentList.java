package com.common.http.bean.base;

import java.util.List;

/**
 * The server's answer carrying one page of a list:
 * {"type": ..., "content": message, "result": {"content": [ ... ], "total": n, "totalPages": n}}.
 */
public class BaseContentList<T> {

    private String type;
    private String content;
    /**
     * Null when the server leaves it out.
     */
    private Result<T> result;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public Result<T> getResult() {
        return result;
    }

    /**
     * One page: its rows, the number of rows of all pages and the number of pages.
     */
    public class Result<T> {
        private List<T> content;
        /**
         * Integer, not int: null when the server omits the count.
         */
        private Integer total;
        private Integer totalPages;

        public List<T> getContent() {
            return content;
        }

        public Integer getTotal() {
            return total;
        }

        public Integer getTotalPages() {
            return totalPages;
        }
    }
}
