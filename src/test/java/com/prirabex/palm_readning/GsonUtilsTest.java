package com.prirabex.palm_readning;

import static org.junit.Assert.assertEquals;

import com.prirabex.palm_readning.pageInfo.bean.CommonBean;

import org.junit.Test;

import java.util.List;

public class GsonUtilsTest {
    @Test
    public void parsesAnObjectAndAList() {
        CommonBean bean = GsonUtils.fromJson("{\"status\":\"1\",\"message\":\"评论成功\"}", CommonBean.class);
        assertEquals("评论成功", bean.getMessage());

        List<Object> list = GsonUtils.listFromJson("[{\"commentContent\":\"a\"},{\"commentContent\":\"b\"}]");
        assertEquals(2, list.size());
    }
}
