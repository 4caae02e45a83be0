/*
 * Checks GsonUtils parsing on the app's beans. A JSON object becomes a CommonBean, read back
 * through its getter. A JSON array becomes a list of MassData.Comment in the same order, so index
 * 1 holds "b".
 */
package com.prirabex.palm_readning;

import static org.junit.Assert.assertEquals;

import com.prirabex.palm_readning.pageInfo.bean.CommonBean;
import com.prirabex.palm_readning.pageInfo.bean.MassData;

import org.junit.Test;

import java.util.List;

public class GsonUtilsTest {
    @Test
    public void parsesAnObjectAndAList() {
        CommonBean bean = GsonUtils.fromJson("{\"status\":\"1\",\"message\":\"评论成功\"}", CommonBean.class);
        assertEquals("评论成功", bean.getMessage());

        List<MassData.Comment> list = GsonUtils.listFromJson("[{\"commentContent\":\"a\"},{\"commentContent\":\"b\"}]", MassData.Comment.class);
        assertEquals("b", list.get(1).getCommentContent());
    }
}
