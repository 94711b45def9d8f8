/*
 * Stand-in for the QiLin tracking SDK's parameters, which no registry here serves.
 */
package com.iqiyi.qilin.trans;

/**
 * Only LOG_DEBUG is defined.
 */
public class TransParam {

    public enum LogLevel {
        LOG_DEBUG
    }
}
