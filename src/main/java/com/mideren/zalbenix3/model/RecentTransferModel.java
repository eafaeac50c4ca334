package com.mideren.zalbenix3.model;

/**
 * 최근 이체 정보
 */
public class RecentTransferModel {
}
