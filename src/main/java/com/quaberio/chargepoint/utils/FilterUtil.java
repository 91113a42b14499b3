package com.quaberio.chargepoint.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索过滤工具类
 *
 */
public class FilterUtil {
    /**
     * 筛选的条件
     */
    public static Map<String, Object> sFilterValue = new HashMap<String, Object>();
}
