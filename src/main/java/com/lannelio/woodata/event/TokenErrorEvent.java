package com.lannelio.woodata.event;

//token失效触发
public class TokenErrorEvent {
}
