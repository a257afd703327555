/*
 * Handles the end of a news detail load. It copies the JSON fields into the activity's data map,
 * fills the title, time, author, source and content views, and then either hides the image area or
 * starts the image download thread.
 */
package xxt.com.cn.ui.news;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ResultCallback;

final class NewsDetailCallback implements ResultCallback {

    private final NewsDetail detail;

    NewsDetailCallback(NewsDetail detail) {
        this.detail = detail;
    }

	@Override
	public final void onFinish() {
		/**
         * 解析JSON数据
         * */
        JSONObject newsJson = detail.loader.getDetail();

        // All JSON reads happen before any view is set, so a missing or mistyped key throws
        // JSONException here and leaves every view unchanged; the error is only logged.
        try {
        	detail.data.put("id", newsJson.getInt("ID"));
            detail.data.put("title", newsJson.getString("title"));
            detail.data.put("inTime", newsJson.getString("time"));
            detail.data.put("yyContext", newsJson.getString("content"));
            detail.hasImage = newsJson.getInt("hasImg");
            
            // imgURL is read only when hasImg is 1, so the JSON may omit it otherwise.
            if(detail.hasImage == 1)
                detail.data.put("imgURL", newsJson.getString("imgURL"));
            
            String author = newsJson.getString("author");
            String source = newsJson.getString("source");
            // An empty author or source is left out of the map, and the null checks below turn
            // that into a blank view.
            if(!author.equals(""))
                detail.data.put("author", author);
            if(!source.equals(""))
                detail.data.put("source", source);
                
            detail.data.put("key", newsJson.getString("type"));

            detail.titleView.setText((String)detail.data.get("title"));
            detail.timeView.setText((String)detail.data.get("inTime"));
            
            // With author "X" the view shows the "作者：" label followed by X.
            if(detail.data.get("author") != null)
                detail.authorView.setText("作者：" + detail.data.get("author"));
            else
            	detail.authorView.setText("");
            
            if(detail.data.get("source") != null)
                detail.sourceView.setText("来源：" + detail.data.get("source"));
            else
            	detail.sourceView.setText("");

            String content = (String)detail.data.get("yyContext");
            // replaceAll treats its first argument as a regex, which here matches each single
            // space and turns it into a NUL character.
            content = content.replaceAll(" ", "\0");
            detail.contentView.setText(content);

            // The image is fetched on a worker thread (NewsDetail.run), which then shows it.
            if(detail.hasImage == 1){
                detail.imageLayout.setVisibility(View.VISIBLE);
                // imageUrl must be set before the thread starts because run reads it on that
                // thread.
                detail.imageUrl = (String)detail.data.get("imgURL");
                new Thread(detail).start();
            }else{
            	detail.imageLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
        	detail.logger.error("news detail json parse error", e);
        }
    }
}
