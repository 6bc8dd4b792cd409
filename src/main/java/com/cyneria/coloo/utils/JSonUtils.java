/*
 * Converts JSON text from server responses into the app's domain objects with Gson. Every method
 * follows one pattern: build a reflective Type from an anonymous TypeToken subclass, create a
 * fresh Gson, and deserialize the whole string as that type. The result is either a single object
 * or a list of objects. UpdateManager and DownloadMkManager pass in the Data field of a response.
 * No method keeps state between calls.
 */
package com.cyneria.coloo.utils;

import com.cyneria.coloo.domain.CategoryObject;
import com.cyneria.coloo.domain.CollectObject;
import com.cyneria.coloo.domain.CommentObject;
import com.cyneria.coloo.domain.EnterpriseObject;
import com.cyneria.coloo.domain.EnterpriseObjectInfo;
import com.cyneria.coloo.domain.FeedBackObject;
import com.cyneria.coloo.domain.GovernmentInformationNewsObject;
import com.cyneria.coloo.domain.HistoryOrderInfo;
import com.cyneria.coloo.domain.HonorObject;
import com.cyneria.coloo.domain.HotCaiObject;
import com.cyneria.coloo.domain.IntegrityObject;
import com.cyneria.coloo.domain.JiFenObject;
import com.cyneria.coloo.domain.MyCommentObject;
import com.cyneria.coloo.domain.MyTouSuFanKuiObject;
import com.cyneria.coloo.domain.ReCommentCaiInfoObject;
import com.cyneria.coloo.domain.RecommendCai;
import com.cyneria.coloo.domain.UserInfoObject;
import com.cyneria.coloo.domain.UserLoginInfoObject;
import com.cyneria.coloo.domain.UserOrderStatueObject;
import com.cyneria.coloo.domain.VersionInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

public class JSonUtils {

    /**
     * The anonymous TypeToken subclass preserves the generic argument that erasure would otherwise
     * drop, so Gson builds CategoryObject elements instead of generic maps. A null string yields
     * null, and malformed JSON makes Gson throw its unchecked JsonSyntaxException.
     */
    public static LinkedList<CategoryObject> parseCategory(String json) throws Exception {
        Type listtype = new TypeToken<LinkedList<CategoryObject>>() {}.getType();
        Gson gson = new Gson();
        LinkedList<CategoryObject> objs = gson.fromJson(json, listtype);
        return objs;
    }

    /**
     * Like parseCategory, this declares throws Exception, so its callers must catch or declare a
     * checked exception. The other methods here do not require that, even though their failures
     * are the same unchecked Gson errors.
     */
    public static ArrayList<EnterpriseObject> parseEnterprise(String json) throws Exception {
        Type listtype = new TypeToken<ArrayList<EnterpriseObject>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<EnterpriseObject> objs = gson.fromJson(json, listtype);
        return objs;
    }

    /**
     * Single-object variant. Because EnterpriseObjectInfo is not generic, this TypeToken gives the
     * same result as passing the class directly.
     */
    public static EnterpriseObjectInfo parseEnterpriseInfo(String json) {
        Type listtype = new TypeToken<EnterpriseObjectInfo>() {}.getType();
        Gson gson = new Gson();
        EnterpriseObjectInfo obj = gson.fromJson(json, listtype);
        return obj;
    }

    /**
     * The JSON must be an array at the top level. A lone object makes Gson throw instead of
     * wrapping it in a one-element list.
     */
    public static ArrayList<RecommendCai> parseRecommandCai(String json) {
        Type listtype = new TypeToken<ArrayList<RecommendCai>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<RecommendCai> objs = gson.fromJson(json, listtype);
        return objs;
    }

    public static ArrayList<HotCaiObject> parsehotCais(String json) {
        Type listtype = new TypeToken<ArrayList<HotCaiObject>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<HotCaiObject> objs = gson.fromJson(json, listtype);
        return objs;
    }


    /**
     * JSON fields that match no field of CommentObject are ignored. Fields missing from an element
     * keep their Java defaults, such as null or 0.
     */
    public static ArrayList<CommentObject> parseComment(String json) {
        Type listtype = new TypeToken<ArrayList<CommentObject>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<CommentObject> objs = gson.fromJson(json, listtype);
        return objs;
    }

    public static ArrayList<FeedBackObject> parseFeedBack(String json) {
        Type listtype = new TypeToken<ArrayList<FeedBackObject>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<FeedBackObject> objs = gson.fromJson(json, listtype);
        return objs;
    }

    /**
     * An empty array [] yields an empty list rather than null.
     */
    public static ArrayList<IntegrityObject> parseIntegrity(String json) {
        Type listtype = new TypeToken<ArrayList<IntegrityObject>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<IntegrityObject> objs = gson.fromJson(json, listtype);
        return objs;
    }

    public static ArrayList<HonorObject> parseHonor(String json) {
        Type listtype = new TypeToken<ArrayList<HonorObject>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<HonorObject> objs = gson.fromJson(json, listtype);
        return objs;
    }

    public static UserLoginInfoObject parseLogin(String json) {
        Type listtype = new TypeToken<UserLoginInfoObject>() {}.getType();
        Gson gson = new Gson();
        UserLoginInfoObject obj = gson.fromJson(json, listtype);
        return obj;
    }

    /**
     * The element type comes only from the TypeToken, here ReCommentCaiInfoObject, whatever the
     * method is called.
     */
    public static ArrayList<ReCommentCaiInfoObject> parseMenu(String json) {
        Type listtype = new TypeToken<ArrayList<ReCommentCaiInfoObject>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<ReCommentCaiInfoObject> caiInfoObjects = gson.fromJson(json, listtype);
        return caiInfoObjects;
    }

    /**
     * The returned list keeps the order of elements in the JSON array.
     */
    public static ArrayList<HistoryOrderInfo> parseHistoryOrderInfo(String json) {
        Type listtype = new TypeToken<ArrayList<HistoryOrderInfo>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<HistoryOrderInfo> objs = gson.fromJson(json, listtype);
        return objs;
    }

    public static ArrayList<JiFenObject> parseHistoryJiFenInfo(String json) {
        Type listtype = new TypeToken<ArrayList<JiFenObject>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<JiFenObject> objs = gson.fromJson(json, listtype);
        return objs;
    }

    public static ArrayList<CollectObject> parseCollectObjectInfo(String json) {
        Type listtype = new TypeToken<ArrayList<CollectObject>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<CollectObject> objs = gson.fromJson(json, listtype);
        return objs;
    }


    public static ArrayList<MyCommentObject> parseMyCommentObjectInfo(String json) {
        Type listtype = new TypeToken<ArrayList<MyCommentObject>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<MyCommentObject> objs = gson.fromJson(json, listtype);
        return objs;
    }

    public static ArrayList<MyTouSuFanKuiObject> parseTouSuFanKuiInfo(String json) {
        Type listtype = new TypeToken<ArrayList<MyTouSuFanKuiObject>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<MyTouSuFanKuiObject> objs = gson.fromJson(json, listtype);
        return objs;
    }

    /**
     * Produces the GovernmentInformationNewsObject items whose title and create_time
     * GovNewsViewHolder.bind displays.
     */
    public static ArrayList<GovernmentInformationNewsObject> parseGovInfo(String json) {
        Type listtype = new TypeToken<ArrayList<GovernmentInformationNewsObject>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<GovernmentInformationNewsObject> objs = gson.fromJson(json, listtype);
        return objs;
    }

    public static UserInfoObject parserUserInfo(String json) {
        Type listtype = new TypeToken<UserInfoObject>() {}.getType();
        Gson gson = new Gson();
        UserInfoObject userInfoObject = gson.fromJson(json, listtype);
        return userInfoObject;
    }

    /**
     * Both update managers call this on the response's Data string. If that string is the JSON
     * literal null, the method returns null.
     */
    public static VersionInfo parseVerionInfo(String json) {
        Type listtype = new TypeToken<VersionInfo>() {}.getType();
        Gson gson = new Gson();
        VersionInfo versionInfo = gson.fromJson(json, listtype);
        return versionInfo;
    }

    /**
     * Single-object parse. Any top-level value other than an object or null makes Gson throw.
     */
    public static UserOrderStatueObject parseUserorderStatue(String json) {
        Type listtype = new TypeToken<UserOrderStatueObject>() {}.getType();
        Gson gson = new Gson();
        UserOrderStatueObject obj = gson.fromJson(json, listtype);
        return obj;
    }
}
