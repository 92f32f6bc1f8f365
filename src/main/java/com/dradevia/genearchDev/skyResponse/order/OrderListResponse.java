package com.dradevia.genearchDev.skyResponse.order;

import java.util.List;

/**
 * One page of the parent's orders; total is the number of orders.
 */
public class OrderListResponse {

    private List<Order> content;
    private int totalPages;
    private int total;

    public List<Order> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotal() {
        return total;
    }
}
