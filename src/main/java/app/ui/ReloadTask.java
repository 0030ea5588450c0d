package app.ui;

/**
 * 화면을 다시 불러오는 작업입니다.
 */

public class ReloadTask extends ThreadTimer {
    private static ReloadTask instance3;
    private BaseActivity loader;

    /**
     * 공유 인스턴스를 반환합니다.
     * @param loader the activity to be loaded
     * @return an instance of this timer task
     */
    public static ReloadTask obtain(BaseActivity loader){
         if(instance3 == null){
             instance3 = new ReloadTask();

         }


        ReloadTask  pollingTimerTask = instance3;
        pollingTimerTask.loader = loader;
        return pollingTimerTask;

    }

    /**
     * 오버라이드.
     */
    @Override
    public void onStopped() {


        try{

            loader.setLoading(true);
            loader.reload();
        } catch(Exception e)
        {LogUtil.reportException(e);}

    }
}
