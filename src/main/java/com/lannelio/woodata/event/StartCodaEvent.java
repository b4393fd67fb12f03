package com.lannelio.woodata.event;

//拨打coda电话
public class StartCodaEvent {
}
