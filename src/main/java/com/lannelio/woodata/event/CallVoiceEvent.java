package com.lannelio.woodata.event;

//拨打语音通话
public class CallVoiceEvent {
}
