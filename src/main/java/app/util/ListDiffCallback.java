/*
 * Tells RecyclerView's DiffUtil how two snapshots of a list differ, for lists holding several
 * model types. areItemsTheSame decides whether two positions hold the same entity by comparing the
 * id field of the matching type. DiffUtil asks areContentsTheSame only for pairs reported as the
 * same, to decide whether the row must be rebound. Pairs of different or unlisted types fall back
 * to equals. Both lists are held by reference, so they must not change while the diff runs.
 */
package app.util;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.belraRa.Beat;
import fenbevia.co.in.sensephone.model.belraRa.BelraRa;
import fenbevia.co.in.sensephone.model.belraRa.BelraRaVisit;
import fenbevia.co.in.sensephone.model.belraRa.Visit;

public class ListDiffCallback<T> extends DiffUtil.Callback {

    private final List<T> oldList;
    private final List<T> newList;

    public ListDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Each branch needs both items to be the same type; an OrderItem next to a Beat skips
        // every branch and is compared with equals. Ids go through Objects.equals, so two null ids
        // count as the same item.
        T oldContainer = oldList.get(oldItemPosition);
        T newContainer = newList.get(newItemPosition);

        if (oldContainer instanceof OrderItem && newContainer instanceof OrderItem) {
            OrderItem oldItem = (OrderItem) oldContainer;
            OrderItem newItem = (OrderItem) newContainer;
            return Objects.equals(oldItem.id, newItem.id);
        } else if (oldContainer instanceof Beat && newContainer instanceof Beat) {
            Beat oldItem = (Beat) oldContainer;
            Beat newItem = (Beat) newContainer;
            return Objects.equals(oldItem.getBeatID(), newItem.getBeatID());
        } else if (oldContainer instanceof BelraRa && newContainer instanceof BelraRa) {
            BelraRa oldItem = (BelraRa) oldContainer;
            BelraRa newItem = (BelraRa) newContainer;
            return Objects.equals(oldItem.getBelraRaID(), newItem.getBelraRaID());
        } else if (oldContainer instanceof BelraRaVisit && newContainer instanceof BelraRaVisit) {
            BelraRaVisit oldItem = (BelraRaVisit) oldContainer;
            BelraRaVisit newItem = (BelraRaVisit) newContainer;
            return Objects.equals(oldItem.getBelraRaVisitID(), newItem.getBelraRaVisitID());
        }  else if (oldContainer instanceof Visit && newContainer instanceof Visit) {
            Visit oldItem = (Visit) oldContainer;
            Visit newItem = (Visit) newContainer;
            return Objects.equals(oldItem.getBeatVisitID(), newItem.getBeatVisitID());
        } else if (oldContainer instanceof Client && newContainer instanceof Client) {
            Client oldItem = (Client) oldContainer;
            Client newItem = (Client) newContainer;
            return Objects.equals(oldItem.clientID, newItem.clientID);
        } else if (oldContainer instanceof ExpenseSummary && newContainer instanceof ExpenseSummary) {
            return Objects.equals(((ExpenseSummary) oldContainer).id, ((ExpenseSummary) newContainer).id);
        }
        return oldContainer.equals(newContainer);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        boolean result = false;
        T oldContainer = oldList.get(oldItemPosition);
        T newContainer = newList.get(newItemPosition);

        // Branches are tried in order and the first instanceof match wins, so a type that extends
        // another listed type must be tested before it.
        if (oldContainer instanceof Client && newContainer instanceof Client) {
            Client oldItem = (Client) oldContainer;
            Client newItem = (Client) newContainer;
            // The expansion flag is compared on its own as well as through equals, so a row whose
            // only change is expanding or collapsing counts as changed even if equals leaves that
            // field out.
            result = ((Boolean) oldItem.isExpanded).equals(newItem.isExpanded)
                    && Objects.equals(oldContainer, newContainer);
        } else if (oldContainer instanceof Beat && newContainer instanceof Beat) {
            Beat oldItem = (Beat) oldContainer;
            Beat newItem = (Beat) newContainer;
            result = Objects.equals(oldItem.getVisitList(), newItem.getVisitList())
                    && Objects.equals(oldContainer, newContainer);
        } else if (oldContainer instanceof BelraRaVisit && newContainer instanceof BelraRaVisit) {
            BelraRaVisit oldItem = (BelraRaVisit) oldContainer;
            BelraRaVisit newItem = (BelraRaVisit) newContainer;
            result = Objects.equals(oldItem, newItem)
                    && Objects.equals(oldItem.getTask(), newItem.getTask());
        } else if (oldContainer instanceof BelraRa && newContainer instanceof BelraRa) {
            BelraRa oldItem = (BelraRa) oldContainer;
            BelraRa newItem = (BelraRa) newContainer;
            // A BelraRa row counts as unchanged only when the delete button, expansion, metadata
            // id, optimised route and distance, status and deleted flag all match and equals also
            // holds. A difference in any one of them rebinds the row.
            result = Objects.equals(oldItem.getShowDeleteBtn(), newItem.getShowDeleteBtn())
                    && Objects.equals(oldItem.isExpanded(), newItem.isExpanded())
                    && Objects.equals(oldItem.getBelraRaMetaDataID(), newItem.getBelraRaMetaDataID())
                    && Objects.equals(oldItem.getOptimizedRoute(), newItem.getOptimizedRoute())
                    && Objects.equals(oldItem.getOptimizedDistance(), newItem.getOptimizedDistance())
                    && Objects.equals(oldItem.getStatus(), newItem.getStatus())
                    && Objects.equals(oldItem.isDeleted(), newItem.isDeleted())
                    && Objects.equals(oldContainer, newContainer);
        } else if (oldContainer instanceof ExpenseSummary && newContainer instanceof ExpenseSummary) {
            // An expense summary is unchanged while its lastModifiedTs and state are.
            ExpenseSummary oldItem = (ExpenseSummary) oldContainer;
            ExpenseSummary newItem = (ExpenseSummary) newContainer;
            result = oldItem.lastModifiedTs == newItem.lastModifiedTs && oldItem.state == newItem.state;
        } else {
            // Every other type, including OrderItem, Visit and unlisted ones, relies on equals
            // alone.
            result = oldContainer.equals(newContainer);
        }
        return result;
    }
}
