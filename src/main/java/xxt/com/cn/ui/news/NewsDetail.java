/*
 * Displays one news article: onCreate reads the "id" extra and starts a NewsDetailLoader, and its
 * NewsDetailCallback fills the data map and text views when the result arrives. When the article
 * has an image, the callback sets imageUrl and starts a thread on this activity. run downloads the
 * bitmap there and posts itself to the handler, so its second pass sets the bitmap on the
 * ImageView.
 */
package xxt.com.cn.ui.news;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import app.network.NewsDetailLoader;
import app.network.ResultCallback;

public class NewsDetail extends BasicActivity implements Runnable {
	private int newsId;

    /**
     * Parsed article fields keyed "id", "title", "inTime", "yyContext", "imgURL", "author",
     * "source" and "key", written by the callback.
     */
    HashMap data = new HashMap();
    String imageUrl;
    /**
     * Set from the JSON "hasImg"; only 1 means there is an image.
     */
    int hasImage;
    NewsDetailLoader loader;
    private ResultCallback loadListener = new NewsDetailCallback(this);
    
    TextView titleView, timeView;
    TextView authorView, sourceView;
    TextView contentView;
    ImageView imageView;
    LinearLayout imageLayout;
    private Bitmap image;

    /**
     * Blocking HTTP fetch that must run off the UI thread. It returns null on a malformed URL, an
     * I/O error or bytes BitmapFactory cannot decode.
     */
    final Bitmap loadBitmap(String url) {
        Bitmap bmp = null;
		try
        {
			URL u = new URL(url);
			HttpURLConnection h = (HttpURLConnection) u.openConnection();
			h.setDoInput(true);
			h.connect();
			InputStream is = h.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			bmp = BitmapFactory.decodeStream(bis);
			bis.close();
			is.close();
        } catch (MalformedURLException e) {
        	logger.error("malformed map url >>> ", e);
        } catch (IOException e) {
        	logger.error("map IO >>> ", e);
        }
		
        return bmp;
    }

    /**
     * Runs first on a worker thread to fetch the image, then posted to the UI thread to show it.
     */
    public void run() {
        if (image == null) {
            image = loadBitmap(imageUrl);
            // When the download fails nothing is posted, so the image area stays visible but
            // empty.
            if (image != null)
                handler.post(this);
        } else {
            imageView.setImageBitmap(image);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);

        titleView = (TextView)findViewById(R.id.newsDetailTitle);
        timeView = (TextView)findViewById(R.id.newsDetailTime);
        authorView = (TextView)findViewById(R.id.newsDetailAuthor);
        sourceView = (TextView)findViewById(R.id.newsDetailSource);
        
        contentView = (TextView)findViewById(R.id.newsDetailContent);
        
        imageView = (ImageView) findViewById(R.id.imageView1);
        
        imageLayout = (LinearLayout)findViewById(R.id.newsDetailImgLayout);
        
        loader = new NewsDetailLoader(this);
        
    	String nid = getIntentString("id");
		// An empty id leaves newsId at 0; a non-empty id must be all digits or parseInt throws.
		if(!nid.equals("")){
			newsId = Integer.parseInt(nid);	
		}
		
		// A busy loader gets a wait message instead of a second query.
		if (loader.isBusy()) {
            showInfo("正在查询，请稍候...");
            return;
        }

        loader.queryDetail(newsId);
        loader.execute(loadListener);
    }
}
