/*
 * Loads material data by reading an encoded string from the asset game/confing.s, turning it back
 * into JSON text with MD5decrypt and building one MaterialsInfo per array entry. Json is the entry
 * point and calls the other two in that order.
 */
package com.le.utils;

import android.content.Context;

import com.lorravio.actor.MaterialsInfo;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Md5 {
    public static String getAssets(Context context){
        String jsonstring = "";
        // The file starts with a short that is skipped, then a readUTF string carrying its own
        // two-byte length. Any read failure returns the initial empty string.
        try (InputStream open = context.getAssets().open("game/confing.s")) {
            DataInputStream inputStream = new DataInputStream(open);
            inputStream.readShort();
            jsonstring = inputStream.readUTF();
            return jsonstring;
        } catch (Exception e) {
            return jsonstring;
        }
    }
//解密
    public static String MD5decrypt(String str){
    try
    {
        String outputStr = new String();
        // Each '@'-separated token is a decimal character code, e.g. "72@105" becomes "Hi". A
        // non-numeric token makes the call return its input unchanged.
        StringTokenizer tokens = new StringTokenizer(str, "@");
        while(tokens.hasMoreElements())
        {
            outputStr = outputStr + (char)Integer.parseInt((String)tokens.nextElement());
        }
        return outputStr;
    }
    catch(Exception e)
    {
        e.printStackTrace();
        return str;
    }
}
    //从json中读取材料信息
    public static List<MaterialsInfo> Json(Context context) {
        List<MaterialsInfo> materials = new ArrayList<MaterialsInfo>();
        try {
            // A JSON error here, or in any entry's getInt or getString, is logged and ends the
            // loop, so the list holds only the entries read before it. Each entry needs ID, type,
            // price and name.
            JSONArray jsonArray = new JSONArray(MD5decrypt(getAssets(context)));
            DeBug.Log("!!!!!!!!:::"+jsonArray);
            for (int i = 0; i < jsonArray.length(); i++) {
                // 获取json数组下的每个JSONObject对象
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // 分别获取ID、type、price、name字段的值
                int ID = jsonObject.getInt("ID");
                int type = jsonObject.getInt("type");
                int price = jsonObject.getInt("price");
                String name = jsonObject.getString("name");
                MaterialsInfo m = new MaterialsInfo(ID,name,type,price);
                materials.add(m);
                System.out.println("id:"+ID+"  name\u951b\ufffd"+name+"   type : "+type+"  price:\t"+price);
            }
        } catch (JSONException e) {
            DeBug.Log("\u95bf\u6b12\ue1e4------------------"+e.getLocalizedMessage());
        }
        return materials;
    }
}
