package cn.play.dserv;

/** Stand-in for China Telecom's SDK: what its exit dialog calls back. */
public interface ExitCallBack {
    void exit();

    void cancel();
}
