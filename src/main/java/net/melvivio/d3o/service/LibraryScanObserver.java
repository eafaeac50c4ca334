/*
 * Connects the scan engine to the library service. It starts scans, rooting checks and engine
 * updates on its own BEngineLibraryHelper, and turns the engine's callbacks into Bundles for the
 * service handler or into direct calls on the service's callback listener. The scanning flag
 * admits one scan at a time: startScan sets it together with the scan type and the remove request,
 * and onScanComplete or onSingleScanComplete clears it. Requests made during a scan are queued
 * only when the running scan is of type 64 or 65, and processQueue later replays the next one
 * through the service's scan helper.
 */
package net.melvivio.d3o.service;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.IEngineLibraryHelper;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

/**
 * {@link EngineResultObserver} 를 통해 스캔 결과를 받아 각 메소드를 통해 이를 처리하는 클래스
 */
public class LibraryScanObserver implements EngineResultObserver {
  /**
   * Used to reach the handler, the callback listener, the scan mode and the service's scan helper.
   */
  public final DroidXLibraryService service;

  private final Context context;
  private final String packageName;
  /**
   * Each entry is a map holding DX_QUEUE_TYPE plus either DX_QUEUE_FILE or DX_QUEUE_PACKAGE; the
   * queue has no capacity bound, so offer always succeeds.
   */
  private final LinkedBlockingQueue<HashMap<String, Object>> pendingRequests;

  /**
   * Type of the current or most recent scan; it selects both the engine call in startScan and the
   * branch taken in the completion callbacks.
   */
  private int scanType;
  /**
   * Overwritten with each progress max and with a single negative error type in onScanComplete; it
   * is sent in the action-80 Bundles.
   */
  private int malwareType;

  /**
   * True from startScan until a completion callback finishes; while it is false, progress and
   * completion callbacks do nothing.
   */
  private boolean scanning;
  private boolean removeRequested;

  /**
   * Each observer creates its own helper, so register, scan and stop calls all act on this
   * instance.
   */
  private final IEngineLibraryHelper engineHelper;

  public LibraryScanObserver(DroidXLibraryService service, Context context) {
    this.service = service;

    this.scanType = 17;
    this.scanning = false;
    this.removeRequested = false;
    this.pendingRequests = new LinkedBlockingQueue<HashMap<String, Object>>();
    this.malwareType = 0;

    this.context = context;
    this.packageName = service.getPackageName();

    engineHelper = new BEngineLibraryHelper();
  }

  @Override
  public String getPackagename() {
    // A null package name is reported as an empty string.
    return (packageName == null) ? "" : packageName;
  }

  /**
   * 스캔을 중단하고 엔진에서 이 옵저버의 등록을 해제한다.
   */
  public void stopEngine() {
    engineHelper.actionStop();
    engineHelper.removeObserver(this);
  }

  /**
   * 루팅 검사
   */
  public void startRootingCheck() {
    engineHelper.checkRooting();
  }

  @Override
  public void onProgressVirusScan(int p, int max, String packageName) {
    // Progress is reported only while a scan is running and a callback listener exists.
    if (DroidXLibraryService.getCallbackListener(service) != null && scanning) {
      int progress;
      if (max > 0) {
        // The max value is also kept as malwareType, which is what a later action-80 Bundle
        // carries unless an error type replaces it.
        this.malwareType = max;
        // Integer percentage capped at 100: p=7, max=20 gives 35; p=25, max=20 gives 125, which is
        // capped to 100. A max of zero or less reports 100 and never divides.
        progress = p * 100 / max;
        progress = (progress <= 100) ? progress : 100;
      } else {
        progress = 100;
      }

      if (scanType == 21) {
        // 21 유형의 스캔은 진행률을 콜백하지 않음
      } else {
        DroidXLibraryService.getCallbackListener(service).updateProgress(progress, packageName);
      }
    }
  }

  @Override
  public void onInitializeComplete(int result) {
    // Read once into a local, so the null check and the call use the same reference.
    final ResultListener l = this.service.serviceCallback;
    if (l != null) {
      l.onResult(result);
    }
  }

  @Override
  public void onReceiveExtraIntArrayValue(int i, String s, int[] ints) {

  }

  @Override
  public void startEngineAction(int i) {

  }

  /**
   * 스캔이 완료되었음을 알려 주는 방법, startScan 을 호출했을 때 스캔이 정상적으로 종료되면 이 메소드가 호출되어, 그 결과를 전달해 준다.
   *
   * @param result 악성코드 검출 결과로서, 복수개의 결과가 전달된다.
   */
  @Override
  public void onScanComplete(List<ScanResult> result) {
    DXLog.LOGT(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString("") + scanning);
    // A completion that arrives with no scan running is ignored. A null result returns early and
    // leaves scanning set to true, so later startScan calls are queued.
    if (scanning) {
      if (result == null) {
        DXLog.LOGT(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
        return;
      }

      // With the default remove-dialog mode off, every scan type takes this branch: scan mode 3 if
      // removal was requested, otherwise 4 for type 21 and 1 for all other types.
      if (!GlobalValues.isbDefaultRemoveDialogMode()) {
        if (removeRequested == true) {
          DroidXLibraryService.setScanMode(service, 3);
        } else {
          if (scanType == 21) {
            DroidXLibraryService.setScanMode(service, 4);
          } else {
            DroidXLibraryService.setScanMode(service, 1);
          }
        }

        // Results go to store 1 for types 17 and 21, store 2 for types 18 and 19, and store 4 for
        // type 65. Because handleScanResults returns false on every path, control always reaches
        // the Bundle below.
        switch (scanType) {
          case 17:
          case 21:
            if (handleScanResults(result, 1) == true) return;
            break;
          case 19:
          case 18:
            if (handleScanResults(result, 2) == true) return;
            break;
          case 65:
            if (handleScanResults(result, 4) == true) return;
            break;
        }

        boolean deviceRemoved = false;
        // The remove flag is false only for type 65; types 17, 18, 19 and 21, and any unlisted
        // type, give true.
        if (scanType == 17 || scanType == 21 || scanType == 18 || scanType == 19) {
          deviceRemoved = true;
        } else if (scanType == 65) {
          deviceRemoved = false;
        } else {
          deviceRemoved = true;
        }

        // A lone result with a negative type is treated as an error, as in handleScanResults, and
        // its code replaces malwareType in the Bundle.
        if (result.size() == 1) {
          ScanResult r = result.get(0);
          if (r.getType() <= -1) {
            malwareType = r.getType();
          }
        }

        // Action 80 carries the scan type, malwareType and the remove flag to the service handler.
        Bundle b = new Bundle();
        b.putInt(Constants.DX_ACTION, 80);
        b.putInt(DroidXLibraryManager.decodeString(""), scanType);
        b.putInt(DroidXLibraryManager.decodeString(""), malwareType);
        b.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, deviceRemoved);
        DroidXLibraryService.sendToHandler(service, b);

      } else {
        // In default remove-dialog mode each type is handled on its own; types 21 and 64 match no
        // case and only clear scanning.
        switch (scanType) {
          case 17:
            // With findings, the scan mode follows removeRequested (3 or 1), results go to store
            // 1, and action 32 with the remove flag true is sent.
            if (result.size() > 0) {
              if (removeRequested == true) {
                DroidXLibraryService.setScanMode(service, 3);
              } else {
                DroidXLibraryService.setScanMode(service, 1);
              }

              if (handleScanResults(result, 1) == false) {
                Bundle msg = new Bundle();
                msg.putInt(Constants.DX_ACTION, 32);
                msg.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, true);
                DroidXLibraryService.sendToHandler(service, msg);

              }
            } else {
              // No findings: a removal scan moves on to this observer's next queued request, and
              // any other scan reports 0 through callbackMalware.
              if (DroidXLibraryService.getCallbackListener(service) != null) {
                if (removeRequested == true) {
                  this.processQueue();
                } else {
                  DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
                }
              }
            }
            break;

          case 18:
            // Same as type 17, but results go to store 2 and the message is action 33.
            if (result.size() > 0) {
              if (removeRequested == true) {
                DroidXLibraryService.setScanMode(service, 3);
              } else {
                DroidXLibraryService.setScanMode(service, 1);
              }

              if (handleScanResults(result, 2) == false) {
                Bundle msg = new Bundle();
                msg.putInt(Constants.DX_ACTION, 33);
                msg.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, true);
                DroidXLibraryService.sendToHandler(service, msg);
              }
            } else {
              if (DroidXLibraryService.getCallbackListener(service) != null) {
                if (removeRequested == true) {
                  this.processQueue();
                } else {
                  DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
                }
              }
            }
            break;
          case 19:
            if (result.size() > 0) {
              if (!GlobalValues.isbDefaultRemoveDialogMode()) {
                DroidXLibraryService.setScanMode(service, 1);
                for (ScanResult r : result) {
                  GlobalValues.setMalwareStore(r, 2);
                }

                Bundle b = new Bundle();
                b.putInt(Constants.DX_ACTION, 80);
                b.putInt(DroidXLibraryManager.decodeString(""), scanType);
                b.putInt(DroidXLibraryManager.decodeString(""), malwareType);
                b.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, true);
                DroidXLibraryService.sendToHandler(service, b);
              } else {
                // Results go to store 4 and action 33 is sent with the remove flag false.
                if (removeRequested == true) {
                  DroidXLibraryService.setScanMode(service, 3);
                } else {
                  DroidXLibraryService.setScanMode(service, 1);
                }

                if (handleScanResults(result, 4) == false) {
                  Bundle msg = new Bundle();
                  msg.putInt(Constants.DX_ACTION, 33);
                  msg.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, false);
                  DroidXLibraryService.sendToHandler(service, msg);
                }
              }
            } else {
              if (DroidXLibraryService.getCallbackListener(service) != null) {
                if (removeRequested == true) {
                  this.processQueue();
                } else {
                  DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
                }
              }
            }
            break;
          case 65:
            if (result.size() > 0) {
              // Real-time directory findings set scan mode 2, go to store 4, and send action 33
              // with the remove flag false.
              DroidXLibraryService.setScanMode(service, 2);

              if (handleScanResults(result, 4) == false) {
                Bundle msg = new Bundle();
                msg.putInt(Constants.DX_ACTION, 33);
                msg.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, false);
                DroidXLibraryService.sendToHandler(service, msg);
              }
            } else {
              if (DroidXLibraryService.getCallbackListener(service) != null) {
                // No findings: reports 0 through callbackRealTimeMalware, then has the service's
                // scan helper run its next queued request rather than this observer's.
                DroidXLibraryService.getCallbackListener(service).callbackRealTimeMalware(0);
                DroidXLibraryService.getScanHelper(service).processQueue();
              }
            }
            break;
        }
      }
      // Cleared only after handling, so a startScan made from inside the handling above is queued
      // instead of being started.
      scanning = false;
    }
  }

  /**
   * 단위 스캔이 완료되었음을 알려 주는 방법
   *
   * @param singleResult 패키지 등의 스캔 결과 단위
   */
  @Override
  public void onSingleScanComplete(ScanResult singleResult) {
    // Sends action 96 with the scan type and the single result. The remove flag is false for type
    // 64, true for type 19, and left out for other types.
    if (scanning) {
      Bundle b = new Bundle();
      b.putInt(Constants.DX_ACTION, 96);
      b.putInt(Constants.DX_SCAN_TYPE, scanType);

      if (scanType == 64) {
        b.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, false);
      } else {
        if (scanType == 19) {
          b.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, true);
        }
      }
      // ScanResult travels in the Bundle as a Serializable.
      b.putSerializable(Constants.DX_SCAN_RESULT, singleResult);
      DroidXLibraryService.sendToHandler(service, b);
      scanning = false;
    }

  }

  /**
   * 엔진 업데이트 결과를 핸들러로 전달한다. 결과가 2 이면 1, 그 외에는 0 을 전달한다.
   *
   * @param result 업데이트 결과
   */
  @Override
  public void onUpdateComplete(int result) {
    int engineUpdate = 0;

    if (result == 2) {
      engineUpdate = 1;
    }
    Bundle b = new Bundle();
    b.putInt(Constants.DX_ACTION, 4);
    b.putInt(Constants.DX_ENGINE_UPDATE, engineUpdate);
    DroidXLibraryService.sendToHandler(service, b);
  }

  @Override
  public void onMeasureEngineUpdateFilesize(int success, int failed) {
    if (DroidXLibraryService.getCallbackListener(service) != null) {

      // Reported only when at least one update failed; the two counts are joined into one string
      // with the decodeString result between them.
      if (failed > 0) {
        DroidXLibraryService.getCallbackListener(service).measureUpdateEngine(success + DroidXLibraryManager.decodeString("") + failed);
      }
    }
  }

  /**
   * 루팅 검사 결과를 받아 가장 위험한 판정 값을 콜백으로 전달한다.
   *
   * @param result 루팅 검사 결과로서, 복수 개의 결과가 전달된다.
   */
  @Override
  public void onRootingCheckComplete(List<RootingResult> result) {
    // 4 sits above every verdict, and a matching result can only lower a verdict that is above its
    // own value. For example, results giving 3 and then 1 end at 1.
    int rootingResult = 4;
    if (result != null && !result.isEmpty()) {
      for (RootingResult rr : result) {

        // A negative type overwrites the verdict outright, and the later checks never raise it.
        // The last negative type therefore wins: types -2 and then a match worth 1 end at -2.
        if (rr.getType() < 0) {
          rootingResult = rr.getType();
          continue;
        } else {
          // getDescription must not return null here, because equals is called on it; getPath is
          // likewise dereferenced.
          String description = rr.getDescription();
          if (description.equals(DroidXLibraryManager.decodeString(""))) {
            if (rr.getPath().endsWith(DroidXLibraryManager.decodeString(""))) {
              if (rootingResult > 1) rootingResult = 1;
            } else {
              if (rootingResult > 3) rootingResult = 3;
            }
          } else if (description.equals(DroidXLibraryManager.decodeString(""))) {
            if (rootingResult > 2) rootingResult = 2;
          } else if (description.equals(DroidXLibraryManager.decodeString(""))
              || description.equals(DroidXLibraryManager.decodeString(""))) {
            if (rootingResult > 3) rootingResult = 3;
          }
        }
      }
    }

    // 해당되는 판정이 없으면 0 을 전달
    if (rootingResult == 4) rootingResult = 0;
    if (DroidXLibraryService.getCallbackListener(service) != null) {
      DroidXLibraryService.getCallbackListener(service).callbackRoot(rootingResult);
    }
  }

  @Override
  public void onRootingScanComplete(List<RootingResult> result) {
    // Only the first result's type is reported; a null or empty list reports 0.
    int rootingResult = 0;
    if (result != null && !result.isEmpty()) {
      DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString("") + result.size());
      rootingResult = result.get(0).getType();
    } else {
      DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
    }
    if (DroidXLibraryService.getCallbackListener(service) != null) {
      DroidXLibraryService.getCallbackListener(service).callbackRoot(rootingResult);
    }
  }

  /**
   * 스캔 결과를 악성코드 저장소에 기록하고, 기록된 결과가 없거나 오류 결과가 있으면 현재 스캔 모드에 맞는 콜백을 호출한다.
   *
   * @param result 스캔 결과
   * @param type   결과를 기록할 저장소 유형
   * @return 항상 false
   */
  public boolean handleScanResults(List<ScanResult> result, int type) {
    // Stores 1, 2 and 3 are reset on each call; store 4, used for types 19 and 65, is not reset
    // here.
    GlobalValues.initMalwareStore(1);
    GlobalValues.initMalwareStore(2);
    GlobalValues.initMalwareStore(3);

    boolean isError = false;
    int resultCode = 0;

    for (ScanResult r : result) {

      // The first negative type stops the loop: its code becomes resultCode and any results after
      // it are not stored.
      if (r.getType() <= -1) {
        isError = true;
        resultCode = r.getType();
        break;
      }

      // When PUA search is off, results with a result code of 2 or more are skipped.
      if (!GlobalValues.getPUASearch() && r.getResultCode() >= 2) {
        continue;
      }
      GlobalValues.setMalwareStore(r, type);
    }
    // Callbacks fire only in default remove-dialog mode, and only when the chosen store is empty
    // or an error was seen. Scan mode 1 reports through callbackMalware, mode 2 through
    // callbackRealTimeMalware and then runs the next queued request, and other modes call nothing.
    // An empty store with no error reports 0.
    if (GlobalValues.isbDefaultRemoveDialogMode() && (GlobalValues.getMalwareStore(type).keySet().size() == 0 || isError)) {
      if (DroidXLibraryService.getCallbackListener(service) != null) {
        switch (DroidXLibraryService.getScanMode(service)) {
          case 1:
            DroidXLibraryService.getCallbackListener(service).callbackMalware(resultCode);
            break;
          case 2:
            DroidXLibraryService.getCallbackListener(service).callbackRealTimeMalware(resultCode);
            this.processQueue();
            break;
        }
      }
      return false;
    }
    return false;
  }

  /**
   * 실제 스캔 기능이 동작되는 곳.
   */
  private void startScan(int scanType, String param, boolean needRemove) {
    // Only one scan runs at a time; a call made during a scan goes to enqueueRequest instead.
    if (scanning == false) {
      scanning = true;
      this.scanType = scanType;
      this.removeRequested = needRemove;
      switch (scanType) {
        case 17:
          engineHelper.scanInstalledPackages(true);
          break;
        case 18:
          engineHelper.scanAllFiles();
          break;
        case 19:
          // For type 19, a directory path scans the whole directory and any other path, including
          // a missing one, is scanned as a single file; param must be non-null here.
          if (new File(param).isDirectory()) {
            engineHelper.scanOneDirectory(param);
            break;
          }
          DXLog.LOGD(DroidXLibraryManager.decodeString(""), DroidXLibraryManager.decodeString("") + param);
          engineHelper.scanOneFile(param);
          break;
        case 64:
          engineHelper.scanOnePackage(param, true);
          break;
        case 65:
          engineHelper.scanOneDirectory(param);
          break;
      }

    } else {
      enqueueRequest(param);
    }
  }


  /**
   * 이전 스캔이 계속 작업중 일경우 queue 에 넣어 대기 시킨다.
   */
  private void enqueueRequest(String param) {
    DXLog.LOGT(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decodeString(""));
    HashMap<String, Object> requestMap = new HashMap<String, Object>();
    // Switches on the running scan's type, not the requested one: requests made during a type 64
    // or 65 scan are queued under that type, and all others are dropped.
    switch (this.scanType) {
      case 65:
        requestMap.put(Constants.DX_QUEUE_TYPE, this.scanType);
        requestMap.put(Constants.DX_QUEUE_FILE, param);
        pendingRequests.offer(requestMap);
        break;
      case 64:
        requestMap.put(Constants.DX_QUEUE_TYPE, this.scanType);
        requestMap.put(Constants.DX_QUEUE_PACKAGE, param);
        pendingRequests.offer(requestMap);
        break;
    }

  }


  /**
   * 큐에 남아 있는 다음 스캔 요청을 실행한다.
   */
  private void processQueue() {
    // poll can still return null if another thread took the entry after peek, hence the second
    // check.
    if (pendingRequests.peek() != null) {
      HashMap<String, Object> requestMap = pendingRequests.poll();
      if (requestMap != null) {

        int queueScanType = 0;
        String param = null;

        if (requestMap.get(Constants.DX_QUEUE_TYPE) != null) {
          // The stored Integer is unboxed by the cast; a missing type leaves 0, which matches no
          // case.
          queueScanType = (int) requestMap.get(Constants.DX_QUEUE_TYPE);
        }

        switch (queueScanType) {
          case 65:
            if (requestMap.get(Constants.DX_QUEUE_FILE) != null) {
              param = (String) requestMap.get(Constants.DX_QUEUE_FILE);
            }
            break;
          case 64:
            if (requestMap.get(Constants.DX_QUEUE_PACKAGE) != null) {
              param = (String) requestMap.get(Constants.DX_QUEUE_PACKAGE);
            }
            break;
        }

        // An entry with a null param, or one equal to the decodeString result, is dropped without
        // trying the next one. Otherwise the scan starts through the service's scan helper with
        // needRemove false.
        if (param != null && !param.equals(DroidXLibraryManager.decodeString(""))) {
          DroidXLibraryService.getScanHelper(service).startScan(queueScanType, param, false);
        }
      }
    }
  }


  /**
   * 엔진에 이 옵저버를 등록한다.
   */
  public void registerObserver() {
    engineHelper.registerObserver(context, this);
  }

  public void updateEngine() {
    engineHelper.updateEngine();
  }

  public void startRootingCheckEx() {
    engineHelper.checkRootingEx();
  }

  /**
   * Static entry point that lets other classes reach the private startScan.
   */
  public static void startScan(LibraryScanObserver observer, int scanType, String param, boolean needRemove) {
    observer.startScan(scanType, param, needRemove);
  }

  /**
   * Static entry point for the private processQueue, used by handleScanResults and onScanComplete
   * paths on the service's scan helper.
   */
  public static void processQueue(LibraryScanObserver observer) {
    observer.processQueue();
  }

}
