/*
 * Static entry points report pause, resume and named-event calls to one shared agent d. Those
 * three calls check their input and log and skip when it is bad. Otherwise they hand the work to a
 * new e object and call start on it, catching and logging any exception. The two remaining methods
 * call the agent directly, with no checks or exception handling.
 */
package com.umeng.a;

import android.content.Context;
import android.text.TextUtils;

public final class a_2
{
  private static final d agent = new d();

  // Reports that the given context was paused.
  public static void a(Context paramContext)
  {
    try
    {
      // The final int argument tells e that this is a pause (0), as opposed to a resume (1).
      if (paramContext == null)
        com.umeng.common.a_2.b("MobclickAgent", "unexpected null context in onPause");
      else
        new e(agent, paramContext, 0).start();
    }
    catch (Exception localException)
    {
      com.umeng.common.a_2.b("MobclickAgent", "Exception occurred in Mobclick.onRause(). ", localException);
    }
  }

  public static void a(Context paramContext, String paramString)
  {
    agent.a(paramContext, paramString);
  }

  // Reports that the given context was resumed.
  public static void b(Context paramContext)
  {
    try
    {
      if (paramContext == null)
        com.umeng.common.a_2.b("MobclickAgent", "unexpected null context in onResume");
      else
        new e(agent, paramContext, 1).start();
    }
    catch (Exception localException)
    {
      com.umeng.common.a_2.b("MobclickAgent", "Exception occurred in Mobclick.onResume(). ", localException);
    }
  }

  // Reports a named event.
  public static void b(Context paramContext, String paramString)
  {
    try
    {
      // A null or empty event name is rejected together with a null context, and is logged through
      // the a method rather than b.
      if ((paramContext == null) || (TextUtils.isEmpty(paramString)))
      {
        com.umeng.common.a_2.a("MobclickAgent", "invalid params in onEvent");
        return;
      }
      new e(agent, paramContext, paramString).start();
      return;
    }
    catch (Exception locException)
    {
      com.umeng.common.a_2.b("MobclickAgent", "Exception occurred in Mobclick.onEvent(). ", locException);
    }
  }

  public static void c(Context paramContext)
  {
    agent.a(paramContext);
  }
}
