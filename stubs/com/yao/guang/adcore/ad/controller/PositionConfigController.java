package com.yao.guang.adcore.ad.controller;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 */
public class PositionConfigController {
}
