/*
 * Fixed order of the expense pager's tabs, with a way back from a page index to its tab.
 */
package model;

/**
 * The pages of the expense section, in the order the pager shows them when all are enabled.
 */
public enum ExpenseTab {
    Expense,
    Conveyance,
    Advance;

    /** The tab at a pager position; a position past the last page gives the last tab. */
    public static ExpenseTab fromPosition(int position) {
        ExpenseTab[] tabs = values();
        // Clamped into 0..2 on both sides: position -1 gives Expense, and 5 gives Advance.
        return tabs[Math.max(0, Math.min(position, tabs.length - 1))];
    }
}
