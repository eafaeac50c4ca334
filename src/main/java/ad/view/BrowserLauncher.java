/*
 * Opens URLs from ad content on the device. openUrl dispatches on the scheme: dial and SMS
 * intents, sanitized intent: URIs with a market fallback, and a generic VIEW for everything else.
 * For http and https it first tries each entry in browserTargets, then falls back to
 * openInBrowser. openInBrowser resolves browsable activities and walks a chain of ever-simpler
 * launch attempts until one of them starts. browserTargets is shared static state, filled
 * elsewhere and emptied by clearBrowserTargets.
 */
package ad.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BrowserLauncher {
	
	public static String lastUrl = "";
    /**
     * Each entry is either "package^activity" or a bare package name, and openUrl tries the
     * entries in list order.
     */
    public static final ArrayList<String> browserTargets = new ArrayList<String>();

    /**
     * basicBrowser true lets the system pick the default handler. False pins a fixed package and
     * activity pair. If the first launch throws, the code retries in order: the first resolved
     * activity with VIEW, the same activity with MAIN/LAUNCHER, and finally an unpinned VIEW
     * intent. Each step runs only if the previous one threw.
     */
    public static void openInBrowser(Context context, String urlString, boolean basicBrowser) {
        Intent homeBrowser = new Intent(Intent.ACTION_VIEW);
        homeBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
        homeBrowser.setData(Uri.parse(urlString));
        
        PackageManager pm = context.getPackageManager();
        // The query only decides between the fallback chain and the else branch. Its first result
        // supplies the component for the second and third attempts.
        List<ResolveInfo> activities = pm.queryIntentActivities(homeBrowser, 0);
        
        if(activities != null && activities.size() > 0){
        	Log.v("MZ_","browserFind!");
        	Log.v("MZ_","isBase ->" + basicBrowser);
        	try {
		        if(basicBrowser){
		        	homeBrowser.addCategory(Intent.CATEGORY_DEFAULT);
		        }else{
		        	homeBrowser.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
		        }
		        // NEW_TASK is needed because the context may not be an Activity.
		        homeBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        context.startActivity(homeBrowser);
        	}catch(Exception e){
        		Log.getStackTraceString(e);
        		try {
        			String pkName = activities.get(0).activityInfo.packageName.toString();
        			String clsName = activities.get(0).activityInfo.name.toString();
        			Log.v("MZ_","don't have chrome go ->" + pkName + " cmp : " + clsName);
        			homeBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        			homeBrowser.setClassName(pkName, clsName);
        			homeBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	        context.startActivity(homeBrowser);
        		}catch(Exception ex){
        			Log.getStackTraceString(ex);
        			try {
        				Log.v("MZ_","don't have browser");
        				String pkName = activities.get(0).activityInfo.packageName.toString();
        				String clsName = activities.get(0).activityInfo.name.toString();
        				Log.v("MZ_","packageName ->" + pkName + " cmp : " + clsName);
        				// This step launches the resolved app's main screen without the URL, as a
        				// last attempt to open that app.
        				homeBrowser = new Intent(Intent.ACTION_MAIN);
        				homeBrowser.addCategory(Intent.CATEGORY_LAUNCHER);
        				homeBrowser.setClassName(pkName, clsName);
        				homeBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		        context.startActivity(homeBrowser);
        			}catch(Exception ea){
        				Log.v("MZ_","don't have!");
        				Log.getStackTraceString(ea);
        				try {
		        			Log.v("MZ_","No activties found!!!");
		        			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
		        			i.addCategory(Intent.CATEGORY_DEFAULT);
		                    i.addCategory(Intent.CATEGORY_BROWSABLE);
		                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                    context.startActivity(i);
	        			}catch(Exception eb){
	        				Log.getStackTraceString(eb);
	        			}
        			}
        		}
        		
        	}
        }else{
        	Log.v("MZ_","No activties found!");
        	homeBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        	homeBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
	        homeBrowser.addCategory(Intent.CATEGORY_DEFAULT);
	        homeBrowser.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
			context.startActivity(homeBrowser);
        }
    }

    public static void clearBrowserTargets()
    {
    	if(browserTargets != null && browserTargets.size() > 0) {
	        browserTargets.clear();
	        browserTargets.size();
    	}
    }

    /**
     * Every failure is caught by the outer catch and only its stack trace string is built, so
     * callers never see an exception.
     */
    public static void openUrl(Context context, String url) {
        try {
            if(url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
            else if(url.startsWith("sms:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                context.startActivity(intent);
            }
            else if(url.startsWith("intent:")) {
                try {
                    // Before launch, the component and selector are removed and URI-grant flags
                    // are masked off. The intent can then only reach activities that accept
                    // BROWSABLE, and it carries no read or write permission grants.
                    Intent parsed_intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    parsed_intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    parsed_intent.setComponent(null);
                    parsed_intent.setSelector(null);
                    parsed_intent.setFlags(parsed_intent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    // A launch intent for the target package means the app is installed, so the
                    // parsed intent is started. Otherwise a market details URI for that package is
                    // opened.
                    Intent marketIntent = context.getPackageManager().getLaunchIntentForPackage(parsed_intent.getPackage());
                    if(marketIntent != null)
                        context.startActivity(parsed_intent);
                    else {
                        marketIntent = new Intent(Intent.ACTION_VIEW);
                        marketIntent.setData(Uri.parse("market://details?id=" + parsed_intent.getPackage()));
                        context.startActivity(marketIntent);
                    }
                }
                catch(Exception ex) {
                    String err = Log.getStackTraceString(ex);
                }
            }
            else if(url.startsWith("http:") || url.startsWith("https:")) {
                boolean openBrowser = false;
                // With no configured targets, the system default browser handles the URL.
                if(browserTargets.size() <= 0)
                {
                    openInBrowser(context, url, true);
                }
                else
                {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    PackageManager pm = context.getPackageManager();

                    // Blank entries are skipped. An entry with a caret but an empty part ends the
                    // loop, which leads to the fallback browser.
                    for (int i = 0; i < browserTargets.size(); ++i)
                    {
                        if("".equals(browserTargets.get(i).trim()))
                        {
                            continue;
                        }

                        try
                        {
                            String targetBrowser = browserTargets.get(i);
                            // For example, "pkg^pkg.Main" splits into ["pkg", "pkg.Main"]. A
                            // string with no caret yields a single element and takes the
                            // package-only branch.
                            String[] packages = targetBrowser.split("\\^");
                            if(packages != null && packages.length > 1)
                            {
                                String pkName = packages[0];
                                String clsName = packages[1];
                                if(pkName != null && !"".equals(pkName) && clsName != null && !"".equals(clsName))
                                {
                                    // getPackageInfo throws if the package is not installed, which
                                    // jumps to the catch so the next entry is tried.
                                    pm.getPackageInfo(pkName, PackageManager.GET_ACTIVITIES);
                                    Log.v("MZ_","click targetBrowser : pkName" + pkName + " clsName : " + clsName);
                                    sendIntent.setClassName(pkName.trim(), clsName.trim());
                                }
                                else
                                {
                                    break;
                                }
                            }
                            else
                            {
                                String pkName = targetBrowser.trim();
                                Log.v("MZ_","click targetBrowser : only pkName" + pkName);
                                sendIntent.setPackage(pkName);
                            }
                            sendIntent.setData(Uri.parse(url));
                            sendIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                            sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            context.startActivity(sendIntent);
                            openBrowser = true;
                            // The loop stops after the first successful start. openBrowser records
                            // this so the fallback below does not open the URL twice.
                            break;
                        }
                        catch (Exception e)
                        {
                            Log.getStackTraceString(e);
                        }
                    }

                    if(!openBrowser)
                    {
                        // Passing false makes openInBrowser try the fixed package first.
                        openInBrowser(context, url, false);
                    }
                }
            }

            else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        }
        catch(Exception ex) {
            String err = Log.getStackTraceString(ex);
        }
    }
	
}
