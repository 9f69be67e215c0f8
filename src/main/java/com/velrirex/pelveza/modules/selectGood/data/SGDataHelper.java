/*
 * Builds the list of selection groups as a two-step bolts task on ThreadPools.threadPool3. The
 * first step reads the JSON array stored under the ZJ_GROUP preference, falling back to
 * defaultGroupsJson, and parses it into SGItemModel.SGData groups. The second step reads an
 * optional link from the ZJ_GROUP_LINK preference and wraps each group in an ItemHolder. It
 * attaches the link only to the group named "热门". Callers get the holders through the returned
 * Task.
 */
package com.velrirex.pelveza.modules.selectGood.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import com.alibaba.fastjson.JSONObject;
import com.velrirex.pelveza.calendar.views.item.ItemHolder;
import com.velrirex.pelveza.dal.YLConfigure;
import com.velrirex.pelveza.utils.ThreadPools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SGDataHelper {
    private static final String logTag = "SGDataHelper";
    public static final String TAG = "rili";
    /**
     * Fallback group data holds five groups, each with a name, an icon and a child list whose
     * entries carry a name and a hot flag of 0 or 1. These keys match the fields of SGData and
     * ChildBean, so parseArray can fill them.
     */
    public static String defaultGroupsJson = "[{\"name\":\"热门\",\"icon\":\"http://icons.example/hot_icon@3x.png\",\"child\":[{\"name\":\"嫁娶\",\"hot\":1},{\"name\":\"入宅\",\"hot\":0},{\"name\":\"安床\",\"hot\":0},{\"name\":\"纳采\",\"hot\":0},{\"name\":\"理发\",\"hot\":0},{\"name\":\"开市\",\"hot\":0},{\"name\":\"出行\",\"hot\":0},{\"name\":\"动土\",\"hot\":0},{\"name\":\"移徙\",\"hot\":0}]},{\"name\":\"生活\",\"icon\":\"http://icons.example/life_icon@3x.png\",\"child\":[{\"name\":\"置产\",\"hot\":0},{\"name\":\"会亲友\",\"hot\":0},{\"name\":\"扫舍\",\"hot\":0},{\"name\":\"解除\",\"hot\":0},{\"name\":\"求医\",\"hot\":0},{\"name\":\"整手足甲\",\"hot\":0},{\"name\":\"入学\",\"hot\":0},{\"name\":\"进人口\",\"hot\":0},{\"name\":\"经络\",\"hot\":0},{\"name\":\"习艺\",\"hot\":0},{\"name\":\"雇庸\",\"hot\":0},{\"name\":\"裁衣\",\"hot\":0},{\"name\":\"入宅\",\"hot\":0},{\"name\":\"词讼\",\"hot\":0},{\"name\":\"栽种\",\"hot\":0},{\"name\":\"乘船\",\"hot\":0},{\"name\":\"纳畜\",\"hot\":0},{\"name\":\"牧养\",\"hot\":0},{\"name\":\"取渔\",\"hot\":0},{\"name\":\"安碓磑\",\"hot\":0},{\"name\":\"捕捉\",\"hot\":0},{\"name\":\"伐木\",\"hot\":0},{\"name\":\"针灸\",\"hot\":0},{\"name\":\"畋猎\",\"hot\":0}]},{\"name\":\"工商\",\"icon\":\"http://icons.example/Industry_icon@3x.png\",\"child\":[{\"name\":\"立券\",\"hot\":0},{\"name\":\"交易\",\"hot\":0},{\"name\":\"纳财\",\"hot\":0},{\"name\":\"赴任\",\"hot\":0},{\"name\":\"出货财\",\"hot\":0},{\"name\":\"开仓\",\"hot\":0}]},{\"name\":\"建筑\",\"icon\":\"http://icons.example/building_icon@3x.png\",\"child\":[{\"name\":\"修饰垣墙\",\"hot\":0},{\"name\":\"动土\",\"hot\":0},{\"name\":\"破屋\",\"hot\":0},{\"name\":\"修造\",\"hot\":0},{\"name\":\"造仓\",\"hot\":0},{\"name\":\"补垣\",\"hot\":0},{\"name\":\"掘井\",\"hot\":0},{\"name\":\"平治道涂\",\"hot\":0},{\"name\":\"破土\",\"hot\":0},{\"name\":\"塞穴\",\"hot\":0},{\"name\":\"上梁\",\"hot\":0},{\"name\":\"筑堤\",\"hot\":0}]},{\"name\":\"祭祀\",\"icon\":\"http://icons.example/sacrifice_icon@3x.png\",\"child\":[{\"name\":\"沐浴\",\"hot\":0},{\"name\":\"安葬\",\"hot\":0},{\"name\":\"祭祀\",\"hot\":0},{\"name\":\"冠笄\",\"hot\":0},{\"name\":\"启鑽\",\"hot\":0},{\"name\":\"求嗣\",\"hot\":0}]}]";

    public static Task<List<ItemHolder>> loadGroups(final Context context) {
        return Task.call(new Callable<List<SGItemModel.SGData>>() {
            @Override
            public List<SGItemModel.SGData> call() throws Exception {
                Log.i(TAG, "call: ZJ_GROUP");
                // parseArray maps each array element to an SGData by its icon, name and child
                // keys, and each child entry becomes a ChildBean.
                return JSONObject.parseArray(YLConfigure.getInstance(context).getPref("ZJ_GROUP", defaultGroupsJson), SGItemModel.SGData.class);
            }
        }, ThreadPools.threadPool3).continueWith(new Continuation<List<SGItemModel.SGData>, List<ItemHolder>>() {
            @Override
            public List<ItemHolder> then(Task<List<SGItemModel.SGData>> task) throws Exception {
                Log.i(TAG, "then: ZJ_GROUP_LINK");
                // continueWith runs even if the first step threw, and getResult then gives null. A
                // stored value that parses to null gives the same result, and both cases end in an
                // empty holder list.
                List<SGItemModel.SGData> list = task.getResult();
                Log.i(TAG, "then: List size:" + (list == null ? 0 : list.size()));
                SGItemModel.Link link = null;
                String text = YLConfigure.getInstance(context).getPref("ZJ_GROUP_LINK", "");
                Log.i(TAG, " get SP text: " + text);
                // An empty or missing ZJ_GROUP_LINK value leaves link null, so no group gets a
                // link.
                if (!TextUtils.isEmpty(text)) {
                    link = JSONObject.parseObject(text, SGItemModel.Link.class);
                }
                if (link == null) {
                    Log.i(TAG, "parse link is null");
                } else {
                    Log.i(TAG, "title and url" + link.title + " " + link.url);
                }
                List<ItemHolder> itemHolders = new ArrayList<>();
                if (list == null) {
                    Log.i(TAG, "list is null");
                }
                Log.i(TAG, "size"+(list == null ? 0 : list.size()));
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        SGItemModel.SGData data = list.get(i);
                        Log.i(TAG, "SGDATA: " + data.name);
                        // Only a group whose name equals "热门", ignoring case, receives the link,
                        // and every other group gets null. Each holder is built with 0 as its
                        // second argument.
                        if (data.name.equalsIgnoreCase("热门")) {
                            itemHolders.add(new ItemHolder(new SGItemModel(link, data), 0));
                        } else {
                            itemHolders.add(new ItemHolder(new SGItemModel(null, data), 0));
                        }
                    }
                }
                return itemHolders;
            }
        }, ThreadPools.threadPool3);
    }
}
