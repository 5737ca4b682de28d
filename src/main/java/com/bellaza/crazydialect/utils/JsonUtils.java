/*
 * Parses JSON in two ways. Two methods read a file through FileUtils.readJsonFile and map it with
 * Gson onto HotelEntity or SentenceEntity. The other two pull text out of service responses: a
 * translation result and a list of recognized words.
 */
package com.bellaza.crazydialect.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.bellaza.crazydialect.bean.HotelEntity;
import com.bellaza.crazydialect.bean.SentenceEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {

	public static HotelEntity analysisJsonFile(Context context, String path)
	{
		String json = FileUtils.readJsonFile(context, path);
		Gson gson = new Gson();
		return gson.fromJson(json, HotelEntity.class);
	}

	public static SentenceEntity analysisJsonFileListen(Context context, String path)
	{
		String json = FileUtils.readJsonFile(context, path);
		Gson gson = new Gson();
		return gson.fromJson(json, SentenceEntity.class);
	}

	/**
	 * Returns errmsg when "ret" is not "0", the trans_result field named by cmd otherwise, and an
	 * empty string if parsing fails. For example, {"ret":0,"trans_result":{"dst":"hi"}} with cmd
	 * "dst" gives "hi".
	 */
	public static String parseTransResult(String results, String cmd){
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(results);
			JSONObject json = new JSONObject(tokener);
			String error = json.optString("ret");

			if(!error.equals("0")){
				return json.optString("errmsg");
			}

			JSONObject obj =json.optJSONObject("trans_result");
			ret.append(obj.optString(cmd));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret.toString();
	}

	/**
	 * Joins the "w" text of the first "cw" candidate in each "ws" entry. For example,
	 * {"ws":[{"cw":[{"w":"a"}]},{"cw":[{"w":"b"}]}]} gives "ab". On a parse error, the text
	 * gathered so far is returned.
	 */
	public static String parseIatResult(String json) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(json);
			JSONObject joResult = new JSONObject(tokener);

			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				// 听写结果字段
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				// Only candidate 0 is used; any other alternatives in "cw" are ignored.
				JSONObject obj = items.getJSONObject(0);
				ret.append(obj.getString("w"));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
}
