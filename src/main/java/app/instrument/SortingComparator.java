/*
 * Orders MsgBoxBean items by recentContact time, newest first; kind is stored, but every value
 * takes the same branch.
 */
package app.instrument;

import app.chat.input.MsgBoxFragment;

import com.lannelio.woochat.entities.MsgBoxBean;

import java.util.Comparator;

public final class SortingComparator implements Comparator
{
    public final int kind;

    public SortingComparator(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second)
    {
        // This default result covers a negative difference, meaning first is older than second.
        int order = 1;

        switch (this.kind)
        {
            default:
                MsgBoxBean bean = (MsgBoxBean)first;
                MsgBoxBean otherBean = (MsgBoxBean)second;
                SortingComparator comparator = MsgBoxFragment.comparator;

                // Most recent contact first.
                long difference = bean.recentContact.getTime();
                // The difference stays a long and is reduced to -1, 0 or 1 by its sign, so nothing
                // is truncated to int. For example, 2000 minus 1000 gives 1000, which returns -1,
                // so first sorts ahead.
                difference -= otherBean.recentContact.getTime();
                if (difference == 0L) {
                    order = 0;
                } else if (difference > 0L) {
                    order = -1;
                }

                return order;
        }
    }
}
