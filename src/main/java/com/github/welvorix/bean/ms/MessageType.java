package com.github.welvorix.bean.ms;

/**
 * Ordinals follow declaration order, so reordering changes ordinal() and compareTo.
 */
public enum MessageType {
    TEXT,       // Tin nhắn chữ
    IMAGE,      // Tin nhắn ảnh
    VIDEO       // Tin nhắn Video
}
