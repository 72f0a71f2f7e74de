package com.talsatec.fund;

/**
 * 标题栏监听器标记接口
 */
public interface TitleBarListener {
}
