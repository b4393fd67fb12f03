/*
 * Fans each call-state callback out to every object in the public listeners list, so one
 * CallListener can stand in for many CallStateListener implementations. Every method follows the
 * same pattern: it reads the list, walks it in insertion order and passes its arguments through
 * unchanged, so listeners see exactly the values the caller supplied. No state other than the list
 * is kept, and no method returns anything. An empty list makes each call a no-op.
 */
package av.invite;

import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The class adds no filtering, reordering or thread hopping: dispatch runs on whichever thread
 * calls the method, and nothing here guards the list with a lock.
 */
public final class CallListener implements CallStateListener
{
    /**
     * Raw list, so anything can be added, but each element is cast to CallStateListener during
     * dispatch; a non-listener element throws ClassCastException when a callback reaches it.
     * Adding or removing entries from inside a callback changes the list under a live ArrayList
     * iterator, which throws ConcurrentModificationException.
     */
    public ArrayList listeners = new ArrayList();

    @Override
    public final void onPrepareInvite(InviteParamBuilder param)
    {
        ArrayList list = listeners;
        CallStateListener l;
        // The call sits in the loop's update clause: hasNext is checked, the body casts the next
        // element into l, and then the update invokes it, so each listener is called once per
        // event. An exception from one listener ends the loop, and later listeners are skipped.
        for(Iterator i = list.iterator(); i.hasNext(); l.onPrepareInvite(param))
            l = (CallStateListener)i.next();

    }

    @Override
    public final void onInviteSent()
    {
        ArrayList list = listeners;
        CallStateListener l;
        for(Iterator i = list.iterator(); i.hasNext(); l.onInviteSent())
            l = (CallStateListener)i.next();

    }

    @Override
    public final void onInviteBuilt(InviteParamBuilder builder)
    {
        ArrayList list = listeners;
        CallStateListener l;
        for(Iterator i = list.iterator(); i.hasNext(); l.onInviteBuilt(builder))
            l = (CallStateListener)i.next();

    }

    @Override
    public final void onInvited(InvitedEvent event)
    {
        ArrayList list = listeners;
        CallStateListener l;
        for(Iterator i = list.iterator(); i.hasNext(); l.onInvited(event))
            l = (CallStateListener)i.next();

    }

    @Override
    public final void onMediaChanged(int from, int to)
    {
        ArrayList list = listeners;
        CallStateListener l;
        for(Iterator i = list.iterator(); i.hasNext(); l.onMediaChanged(from, to))
            l = (CallStateListener)i.next();

    }

    @Override
    public final void onNetworkChanged(int from, int to)
    {
        ArrayList list = listeners;
        CallStateListener l;
        for(Iterator i = list.iterator(); i.hasNext(); l.onNetworkChanged(from, to))
            l = (CallStateListener)i.next();

    }

    @Override
    public final void onCallStarted()
    {
        ArrayList list = listeners;
        CallStateListener l;
        for(Iterator i = list.iterator(); i.hasNext(); l.onCallStarted())
            l = (CallStateListener)i.next();

    }

    @Override
    public final void onAckReceived(InviteAckEvent event)
    {
        ArrayList list = listeners;
        CallStateListener l;
        for(Iterator i = list.iterator(); i.hasNext(); l.onAckReceived(event))
            l = (CallStateListener)i.next();

    }

    @Override
    public final void onAckAccepted(InviteAckEvent event)
    {
        ArrayList list = listeners;
        CallStateListener l;
        for(Iterator i = list.iterator(); i.hasNext(); l.onAckAccepted(event))
            l = (CallStateListener)i.next();

    }

    @Override
    public final void onInviteCanceled(CanceledInviteEvent event)
    {
        ArrayList list = listeners;
        CallStateListener l;
        for(Iterator i = list.iterator(); i.hasNext(); l.onInviteCanceled(event))
            l = (CallStateListener)i.next();

    }

    @Override
    public final void onHangup()
    {
        ArrayList list = listeners;
        CallStateListener l;
        for(Iterator i = list.iterator(); i.hasNext(); l.onHangup())
            l = (CallStateListener)i.next();

    }

    @Override
    public final void onRemoteJoined(String account, int remoteScreenWidth, int remoteScreenHeight)
    {
        ArrayList list = listeners;
        CallStateListener l;
        for(Iterator i = list.iterator(); i.hasNext(); l.onRemoteJoined(account, remoteScreenWidth, remoteScreenHeight))
            l = (CallStateListener)i.next();

    }

    @Override
    public final void onFailed(int code)
    {
        ArrayList list = listeners;
        CallStateListener l;
        for(Iterator i = list.iterator(); i.hasNext(); l.onFailed(code))
            l = (CallStateListener)i.next();

    }

    @Override
    public final void onTimeout()
    {
        ArrayList list = listeners;
        CallStateListener l;
        for(Iterator i = list.iterator(); i.hasNext(); l.onTimeout())
            l = (CallStateListener)i.next();

    }

    public CallListener()
    {
    }
}
