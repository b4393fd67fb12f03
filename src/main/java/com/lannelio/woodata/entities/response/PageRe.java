/*
 * Generic pair that binds a PageReq to a response of type T.
 */
package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.request.PageReq;

public class PageRe<T> {

    private PageReq pageReq;
    private T response;

    /**
     * Leaves both fields null until the setters or the two-argument constructor fill them.
     */
    public PageRe() {
    }

    public PageRe(PageReq pageReq, T response) {
        this.pageReq = pageReq;
        this.response = response;
    }


    public PageReq getPageReq() {
        return pageReq;
    }

    public T getResponse() {
        return response;
    }

    /**
     * Both setters return this so calls can be chained; the return type is the raw PageRe, so the
     * result of a chain needs a cast to recover T.
     */
    public PageRe setPageReq(PageReq pageReq) {
        this.pageReq = pageReq;
        return this;
    }

    public PageRe setResponse(T response) {
        this.response = response;
        return this;
    }
}
