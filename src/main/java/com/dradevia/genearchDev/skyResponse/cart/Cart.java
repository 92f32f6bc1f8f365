package com.dradevia.genearchDev.skyResponse.cart;

import java.util.List;

/**
 * The shopping cart: its items, the number of picked items, which an order would buy (quantity, and
 * addselect for the settle button), the price to pay, the discount (youhuiTotalMoney) and the full
 * price (totalMoney). token names this state of the cart when an order is made from it.
 */
public class Cart {

    private String token;
    private int quantity;
    private int addselect;
    private double price;
    private double youhuiTotalMoney;
    private double totalMoney;
    private List<CartItem> cartItems;

    public String getToken() {
        return token;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getAddselect() {
        return addselect;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getYouhuiTotalMoney() {
        return youhuiTotalMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<CartItem> cartItems) {
        this.cartItems = cartItems;
    }
}
