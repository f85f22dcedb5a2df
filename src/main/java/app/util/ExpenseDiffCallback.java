/*
 * Fixes ListDiffCallback's element type to ExpenseSummary; every comparison is inherited, and the
 * constructor only passes both lists to the base class, old list first.
 */
package app.util;

import java.util.List;

import fenbevia.co.in.sensephone.model.ExpenseSummary;

/**
 * Diffs two lists of expense summaries by ListDiffCallback's ExpenseSummary rule: the same id is
 * the same item, and an unchanged lastModifiedTs and state mean unchanged contents.
 */
public class ExpenseDiffCallback extends ListDiffCallback<ExpenseSummary> {

    public ExpenseDiffCallback(List<ExpenseSummary> oldList, List<ExpenseSummary> newList) {
        super(oldList, newList);
    }
}
