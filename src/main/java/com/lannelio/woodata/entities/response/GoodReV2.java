package com.lannelio.woodata.entities.response;

import java.util.List;

/**
 * Holds a list of GoodsRe items with an openWith int and a store url.
 */
public class GoodReV2 {

    public List<GoodsRe> goodsDetailList;
    public int openWith;
    public String goodsStoreUrl;
}
