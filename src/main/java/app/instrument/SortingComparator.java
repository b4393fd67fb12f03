package app.instrument;

import app.chat.input.MsgBoxFragment;

import com.facebook.internal.instrument.InstrumentData;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.netease.nimlib.d.c.i.e_2;
import com.netease.nimlib.d.e.e.j_2;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.lannelio.woochat.entities.MsgBoxBean;

import errorreport.ErrorReport;

import java.util.Comparator;

import shield.CrashShield;

import support.Checks;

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
        int result = 0;
        int order = 1;

        switch (this.kind)
        {
            case 0:
                InstrumentData data = (InstrumentData)first;
                InstrumentData otherData = (InstrumentData)second;

                // While the shield reports this class as crashing, the comparison is skipped and
                // every pair compares equal (0).
                if (!CrashShield.isCrashing(InstrumentReportHandler.class))
                {
                    try
                    {
                        Checks.checkNotNullParameter(otherData, "o2");
                        result = data.a(otherData);
                    }
                    catch (Throwable throwable)
                    {
                        // Any failure, including a null second argument, is swallowed and the pair
                        // is treated as equal.
                        CrashShield.handleThrowable(InstrumentReportHandler.class, throwable);
                    }
                }

                return result;

            case 1:
                InstrumentData left = (InstrumentData)first;
                InstrumentData right = (InstrumentData)second;
                // Without the shield, a null second argument throws here instead of comparing.
                Checks.checkNotNullParameter(right, "o2");
                return left.a(right);

            case 2:
                ErrorReport report = (ErrorReport)first;
                ErrorReport otherReport = (ErrorReport)second;
                Checks.checkNotNullParameter(otherReport, "o2");
                Long timestamp = report.timestamp;
                // Null timestamps sort first: a report without one returns -1, and a dated report
                // against an undated one returns 1.
                if (timestamp != null)
                {
                    long value = timestamp;
                    Long otherTimestamp = otherReport.timestamp;
                    if (otherTimestamp == null)
                    {
                        return order;
                    }
                    long otherValue = otherTimestamp;
                    // Ascending by timestamp, so 100 against 200 gives -1 and 200 against 100
                    // gives 1.
                    if (otherValue >= value)
                    {
                        if (otherValue == value)
                        {
                            order = 0;
                        }
                        return order;
                    }
                }
                // Reached both when this report has no timestamp and when the other one is older.
                return -1;

            case 3:
                return BaseTrackSelection.a((Format)first, (Format)second);

            case 4:
                return DefaultTrackSelector.a((Integer)first, (Integer)second);

            case 5:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan)first, (CacheSpan)second);

            case 6:
                return PictureBaseActivity.j((LocalMediaFolder)first, (LocalMediaFolder)second);

            case 7:
                return com.netease.nimlib.d.c.i.c_2.d((MsgDeleteSelfOption)first, (MsgDeleteSelfOption)second);

            case 8:
                return e_2.d((SessionMsgDeleteOption)first, (SessionMsgDeleteOption)second);

            case 9:
                return j_2.c((com.netease.nimlib.push.packet.b.c_2)first, (com.netease.nimlib.push.packet.b.c_2)second);

            default:
                MsgBoxBean bean = (MsgBoxBean)first;
                MsgBoxBean otherBean = (MsgBoxBean)second;
                SortingComparator comparator = MsgBoxFragment.msgComparator;

                // Most recent contact first.
                long difference = bean.recentContact.getTime();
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
