package com.valravel.mywalletmoney.models;

/**
 * A task offer; TaskOfferActivity only keeps a list of them.
 */
public class TaskModel {
}
