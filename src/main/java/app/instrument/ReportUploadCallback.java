/*
 * Handles the response to a report upload. When the response's c is null and its JSON body d has
 * success set to true, each report in the list is passed to DeviceIds.remove by its a value. Kind
 * 0 wraps this work in CrashShield: it skips the work while CrashShield reports
 * InstrumentReportHandler as crashing, and it sends any throwable to CrashShield.handleThrowable.
 * Every other kind runs the same steps directly. A missing or non-boolean success field ends the
 * work quietly with nothing removed.
 */
package app.instrument;

import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import graph.GraphCall;

import java.util.Iterator;
import java.util.List;

import shield.CrashShield;

import support.Checks;
import support.DeviceIds;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportUploadCallback implements GraphCall.ResponseCallback
{
    /**
     * Selects the branch in onResponse: 0 is the shielded path, and any other value takes the
     * unshielded one.
     */
    public final int kind;
	public final List reports;

    public ReportUploadCallback(List reports, int kind)
    {
        this.kind = kind;
		this.reports = reports;
    }

    @Override
    public final void onResponse(GraphResponse response)
    {
        switch (this.kind)
        {
            case 0:
                Iterable validReports = this.reports;

                // While the shield reports a crash state, the callback returns without touching
                // the reports.
                if (!CrashShield.isCrashing(InstrumentReportHandler.class))
                {
                    try
                    {
                        Checks.checkNotNull(validReports, "$validReports");

                        try
                        {
                            if (response.c == null)
                            {
                                // Stays null when d is null, so the equality test below compares
                                // null with true.
                                Boolean success = null;
                                JSONObject json = response.d;
                                if (json != null)
                                {
                                    // org.json's getBoolean throws JSONException when the key is
                                    // missing or not a boolean; the empty catch then skips
                                    // removal.
                                    success = Boolean.valueOf(json.getBoolean("success"));
                                }

                                if (Checks.areEqual(success, (Object)Boolean.valueOf(true)))
                                {
                                    Iterator iterator = validReports.iterator();

                                    while (iterator.hasNext())
                                    {
                                        InstrumentData data = (InstrumentData)iterator.next();
                                        DeviceIds.remove(data.a);
                                    }
                                }
                            }
                        }
                        catch (JSONException jsonException) {}
                    }
                    catch (Throwable throwable)
                    {
                        CrashShield.handleThrowable(InstrumentReportHandler.class, throwable);
                    }
                }

                return;

            default:
                Iterable reportList = this.reports;
                // There is no CrashShield wrapper in this branch, so any exception other than
                // JSONException propagates to the caller.
                Checks.checkNotNull(reportList, "$validReports");

                try
                {
                    if (response.c == null)
                    {
                        Boolean succeeded = null;
                        JSONObject body = response.d;
                        if (body != null)
                        {
                            succeeded = Boolean.valueOf(body.getBoolean("success"));
                        }

                        if (Checks.areEqual(succeeded, (Object)Boolean.valueOf(true)))
                        {
                            Iterator reportIterator = reportList.iterator();

                            while (reportIterator.hasNext())
                            {
                                InstrumentData report = (InstrumentData)reportIterator.next();
                                DeviceIds.remove(report.a);
                            }
                        }
                    }
                }
                catch (JSONException exception) {}
        }
    }
}
