/*
 * Runs one level of a grid puzzle on a Board view. It reads the puzzle and solution strings for
 * the level number passed in the "id" extra from the LitePal question table chosen by the
 * "gameGrade" preference, hands them to the board, and counts elapsed seconds with a Handler task
 * that reposts itself. Board callbacks drive the rest: wrong entries raise an error count, and a
 * finished game opens a success or failure dialog, with the success path writing a star rating
 * into the grade's checkpoint table. State is shared with the board and across dialogs through
 * preference keys such as "tv_point_sign", "error", "remindNumber", "From_Remind" and
 * "setting_return". initView must load the grade's question list before dataInit looks the level
 * up in it; dataInit also runs again for restart and next level.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.View.DialogHelper;
import com.vr9.cv62.tvl.View.WaitDialog;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.Checkpoint;
import com.vr9.cv62.tvl.bean.CheckpointExpert;
import com.vr9.cv62.tvl.bean.CheckpointHard;
import com.vr9.cv62.tvl.bean.CheckpointMedium;
import com.vr9.cv62.tvl.bean.QuestionBank;
import com.vr9.cv62.tvl.bean.QuestionBankExpert;
import com.vr9.cv62.tvl.bean.QuestionBankHard;
import com.vr9.cv62.tvl.bean.QuestionBankMedium;
import com.vr9.cv62.tvl.utils.Board;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnyLayer;

public class PointDetailActivity extends BaseActivity {

    @BindView(R.id.tv_number_one)
    TextView tv_number_one;
    @BindView(R.id.tv_number_two)
    TextView tv_number_two;
    @BindView(R.id.tv_number_three)
    TextView tv_number_three;
    @BindView(R.id.tv_number_four)
    TextView tv_number_four;
    @BindView(R.id.tv_number_five)
    TextView tv_number_five;
    @BindView(R.id.tv_number_six)
    TextView tv_number_six;
    @BindView(R.id.tv_number_seven)
    TextView tv_number_seven;
    @BindView(R.id.tv_number_eight)
    TextView tv_number_eight;
    @BindView(R.id.tv_number_nine)
    TextView tv_number_nine;
    @BindView(R.id.tv_point_remind)
    TextView tv_point_remind;
    @BindView(R.id.tv_point_reminder_two)
    TextView tv_point_reminder_two;
    @BindView(R.id.tv_point_reminder)
    TextView tv_point_reminder;
    @BindView(R.id.tv_point_reminder_ad)
    TextView tv_point_reminder_ad;
    @BindView(R.id.tv_point_sign)
    TextView tv_point_sign;
    @BindView(R.id.tv_point_sign_on)
    TextView tv_point_sign_on;
    @BindView(R.id.board)
    Board board;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.rl_test)
    RelativeLayout rl_test;
    @BindView(R.id.tv_detail_title)
    TextView tv_detail_title;
    @BindView(R.id.tv_detail_error_number)
    TextView tv_detail_error_number;

    /**
     * Four-second wait started by showRewardAd; its onFinish decides whether a hint or a continue
     * is granted.
     */
    private CountDownTimer countDownTimer;

    /**
     * Sound players, one per raw clip. dataInit creates all six and releasePlayers frees them, so
     * they are usable only between those calls. Each clip starts only when "sound_switch" is true.
     */
    private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayerClick;
    private MediaPlayer mediaPlayerFillfailed;
    private MediaPlayer mediaPlayerFillSuccess;
    private MediaPlayer mediaPlayerLevelfailed;
    private MediaPlayer mediaPlayerLevelVictory;
    /**
     * Set by selectCheckpionts when the current grade's checkpoint table already has a row for
     * this level; successDialog then skips inserting a new one.
     */
    private boolean isSave;

    /**
     * Elapsed seconds of the current level, advanced by runnable. timePause holds a copy while the
     * clock is stopped, so the resume paths can restore it.
     */
    private int time;
    private int id;
    private String question;
    private String answer;
    /**
     * Star rating of 1 to 3, computed in successDialog from the error count and the grade. The
     * dialog's bindData reads it again to pick the star images.
     */
    private int starNumber = 0;
    /**
     * Ends the runnable chain at its next tick; cleared by every resume path and by onResume.
     */
    private boolean isPause = false;
    private int timePause;
    /**
     * The nine keypad views in field order, one to nine. An index returned by board.checkSign
     * addresses this list directly.
     */
    private List<TextView> tvList;
    /**
     * Indices returned by board.checkSign, held as strings; setInputNumberBackgroundAndColor dims
     * the keys they name. It can be null after board.checkSign.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Time of the last accepted tap, in milliseconds. Every handler drops a tap that arrives less
     * than 500 ms later. For example, with taps at 1000 and 1300, the second is ignored.
     */
    private long currentTime = 0;

    /**
     * Flips between 0 and 1 each time a showRewardAd wait finishes; see showRewardAd.
     */
    private int mAdError = 0;
    private WaitDialog mWaitDialog;

    /**
     * Only the list for the grade that is active when initView runs gets loaded; the other three
     * stay null.
     */
    private List<QuestionBank> questionBanks;
    private List<QuestionBankMedium> questionBankMediums;
    private List<QuestionBankHard> questionBankHards;
    private List<QuestionBankExpert> questionBankExperts;

    /**
     * Failure dialog kept in a field so that showRewardAd can dismiss it after granting a
     * continue.
     */
    private AnyLayer manyLayer;


    @Override
    protected int getLayout() {
        return R.layout.activity_point_detail;
    }

    /**
     * Prepares the activity once. It turns off the swipe-back gesture, resets the per-level hint
     * and error counters, builds the wait dialog, reads the level number (0 if the extra is
     * missing), loads the question list for the current grade and starts the level through
     * dataInit.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        PreferenceUtil.put("remindNumber", 0);
        mWaitDialog = DialogHelper.getWaitDialog(this, "loading...");
        PreferenceUtil.put("error", 0);
        // id is the level number that is matched against question ids and checkpoint numbers. It
        // changes later only when the success dialog moves on to the next level.
        id = getIntent().getIntExtra("id", 0);

        // Each branch reads "gameGrade" again, with default 1; a value outside 1 to 4 loads no
        // list.
        if (PreferenceUtil.getInt("gameGrade", 1) == 1) {
            questionBanks = LitePal.findAll(QuestionBank.class);
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 2) {
            questionBankMediums = LitePal.findAll(QuestionBankMedium.class);
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 3) {
            questionBankHards = LitePal.findAll(QuestionBankHard.class);
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 4) {
            questionBankExperts = LitePal.findAll(QuestionBankExpert.class);
        }

        dataInit();
    }

    /**
     * The back key is consumed here by returning true, and it opens the pause dialog instead of
     * leaving the level. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pause();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * When this path runs, the pause dialog is shown and the default handling then finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        pause();
        super.onBackPressed();
    }

    /**
     * Resets and starts the level numbered id. It runs at start and again for restart and next
     * level, so every counter, keypad state and sound player is rebuilt here. Order matters:
     * answernInit gives the board the solution before loadMap gives it the puzzle, and all board
     * callbacks are registered before the map loads.
     */
    private void dataInit() {
        board.setSignInvisibility();

        // Both counters are cleared here as well, so a restart or next level begins with no hints
        // used and zero errors.
        PreferenceUtil.put("remindNumber", 0);
        tv_point_reminder.setVisibility(View.GONE);
        tv_point_reminder_two.setVisibility(View.VISIBLE);
        tv_point_reminder_ad.setVisibility(View.GONE);

        PreferenceUtil.put("error", 0);

        // Restart and next level come through here again: the last level's players go first.
        releasePlayers();
        // Each player is prepared from a raw-resource descriptor. The descriptor is closed right
        // after setDataSource, which the framework allows once that call returns. An IOException
        // is only printed and leaves that player unprepared.
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = this.getResources().openRawResourceFd(R.raw.enter_game);
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only the entry clip plays by itself, and only when sound is switched on.
        if (PreferenceUtil.getBoolean("sound_switch", false)) {
            mediaPlayer.start();
        }

        mediaPlayerClick = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = this.getResources().openRawResourceFd(R.raw.click);
            mediaPlayerClick.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayerClick.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }

        mediaPlayerFillfailed = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = this.getResources().openRawResourceFd(R.raw.fill_failed);
            mediaPlayerFillfailed.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayerFillfailed.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }

        mediaPlayerFillSuccess = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = this.getResources().openRawResourceFd(R.raw.fill_success);
            mediaPlayerFillSuccess.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayerFillSuccess.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }

        mediaPlayerLevelfailed = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = this.getResources().openRawResourceFd(R.raw.level_failed);
            mediaPlayerLevelfailed.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayerLevelfailed.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }

        mediaPlayerLevelVictory = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = this.getResources().openRawResourceFd(R.raw.level_victory);
            mediaPlayerLevelVictory.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayerLevelVictory.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }

        answernInit();

        addTvList();

        // Keypad goes back to enabled white keys on the default background, the same state
        // setInputNumberBackgroundAndColorDefault produces.
        for (TextView tv : tvList) {
            tv.setEnabled(true);
            tv.setTextColor(Color.WHITE);
            tv.setBackground(getResources().getDrawable(R.drawable.bg_detail_number_yellow));
        }

        // The level starts outside sign mode, so keypad taps enter values rather than marks.
        PreferenceUtil.put("tv_point_sign", false);

        // The clock is zeroed here. Callers that set time = timePause before calling dataInit
        // therefore still end at 0, because this line runs later. The error display starts at
        // "0/3".
        time = 0;
        tv_timer.setText("00:00");
        tv_detail_error_number.setText("0/3");

        // The title joins a grade label with the level number. The puzzle is the title field of
        // the entry whose id equals the level number. If no entry matches, question keeps its
        // previous value, which is null on the first load.
        if (PreferenceUtil.getInt("gameGrade", 1) == 1) {
            tv_detail_title.setText("入门-" + String.valueOf(id) + "关");
            if (questionBanks.size() != 0 && questionBanks != null) {
                for (QuestionBank questionBank : questionBanks) {
                    if (questionBank.getId() == id) {
                        question = questionBank.getTitle();
                        break;
                    }
                }
            }
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 2) {
            tv_detail_title.setText("中级-" + String.valueOf(id) + "关");
            if (questionBankMediums.size() != 0 && questionBankMediums != null) {
                for (QuestionBankMedium mQuestionBankMedium : questionBankMediums) {
                    if (mQuestionBankMedium.getId() == id) {
                        question = mQuestionBankMedium.getTitle();
                        break;
                    }
                }
            }
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 3) {
            tv_detail_title.setText("困难-" + String.valueOf(id) + "关");
            if (questionBankHards.size() != 0 && questionBankHards != null) {
                for (QuestionBankHard mQuestionBankHard : questionBankHards) {
                    if (mQuestionBankHard.getId() == id) {
                        question = mQuestionBankHard.getTitle();
                        break;
                    }
                }
            }
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 4) {
            tv_detail_title.setText("大师-" + String.valueOf(id) + "关");
            if (questionBankExperts.size() != 0 && questionBankExperts != null) {
                for (QuestionBankExpert mQuestionBankExpert : questionBankExperts) {
                    if (mQuestionBankExpert.getId() == id) {
                        question = mQuestionBankExpert.getTitle();
                        break;
                    }
                }
            }
        }
        // The board calls this when the sign toggle must be redrawn; the visible button follows
        // the "tv_point_sign" preference.
        board.setReturnSign(new Board.ReturnSign() {
            @Override
            public void mReturnSign() {
                if (!PreferenceUtil.getBoolean("tv_point_sign", false)) {
                    tv_point_sign.setVisibility(View.VISIBLE);
                    tv_point_sign_on.setVisibility(View.GONE);
                } else {
                    tv_point_sign.setVisibility(View.GONE);
                    tv_point_sign_on.setVisibility(View.VISIBLE);
                }
            }
        });

        // When the board asks for the default keypad, the "text" preference chooses between a
        // dimmed, disabled keypad and the normal enabled one.
        board.setSignNumberDefault(new Board.SignNumberDefault() {
            @Override
            public void mNumberDefault() {
                if (PreferenceUtil.getBoolean("text", false)) {
                    setInputNumberBackgroundAndColordisplay();
                } else {
                    setInputNumberBackgroundAndColorDefault();
                }
            }
        });

        // The board asks for the sign keypad, so the dimmed keys are refreshed from its current
        // marks.
        board.setSignNumber(new Board.SignNumber() {
            @Override
            public void mNumber() {
                strings = board.checkSign();
                setInputNumberBackgroundAndColor();
            }
        });

        // Called for each wrong entry. "error_check_kind" is set outside this method; values 1, 2
        // and 3 each pick a specific message, and any other value picks a generic one (the default
        // is 4). The message shows for one second, then the board clears the wrong entry and
        // redraws its highlight.
        board.setGameError(new Board.GameError() {
            @Override
            public void mError() {

                Log.e("191720", PreferenceUtil.getInt("error_check_kind", 4) + "");

                if (PreferenceUtil.getInt("error_check_kind", 4) == 1) {
                    tv_point_remind.setVisibility(View.VISIBLE);
                    tv_point_remind.setText("本行已有该数字");
                } else if (PreferenceUtil.getInt("error_check_kind", 4) == 2) {
                    tv_point_remind.setVisibility(View.VISIBLE);
                    tv_point_remind.setText("本列已有该数字");
                } else if (PreferenceUtil.getInt("error_check_kind", 4) == 3) {
                    tv_point_remind.setVisibility(View.VISIBLE);
                    tv_point_remind.setText("本宫已有该数字");
                } else {
                    tv_point_remind.setVisibility(View.VISIBLE);
                    tv_point_remind.setText("请重新推算该结果");
                }

                // The delayed task runs on the main thread one second later. The count update
                // below runs at once, before it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_point_remind.setVisibility(View.GONE);
                        board.errorDispose();
                        board.lightRowAndColumn();
                    }
                }, 1000);
                // The error total lives in preferences and is shown against 3, so a second mistake
                // shows "2/3". successDialog reads the same key for the star rating.
                PreferenceUtil.put("error", PreferenceUtil.getInt("error", 0) + 1);
                tv_detail_error_number.setText(PreferenceUtil.getInt("error", 0) + "/3");
            }
        });

        // A "finish_kind" of "mError" sends the player to the failure dialog. Any other value,
        // including the empty default, counts as a win.
        board.setGameOverCallBack(new Board.GameOverCallBack() {
            @Override
            public void gameOver() {
                if (PreferenceUtil.getString("finish_kind", "").equals("mError")) {
                    errorDialog();
                } else {
                    successDialog();
                }
            }
        });
        // The puzzle string goes through CommonUtil.removeTopAndBottom before loading, the same as
        // the answer.
        board.loadMap(CommonUtil.removeTopAndBottom(question));

    }

    /**
     * Finds the solution for level id in the current grade's list and passes it to the board. It
     * works like the question lookup in dataInit but reads the content field. If nothing matches,
     * answer keeps its previous value.
     */
    private void answernInit() {
        if (PreferenceUtil.getInt("gameGrade", 1) == 1) {
            if (questionBanks.size() != 0 && questionBanks != null) {
                for (QuestionBank questionBank : questionBanks) {
                    if (questionBank.getId() == id) {
                        answer = questionBank.getContent();
                        break;
                    }
                }
            }
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 2) {
            if (questionBankMediums.size() != 0 && questionBankMediums != null) {
                for (QuestionBankMedium mQuestionBankMedium : questionBankMediums) {
                    if (mQuestionBankMedium.getId() == id) {
                        answer = mQuestionBankMedium.getContent();
                        break;
                    }
                }
            }
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 3) {
            if (questionBankHards.size() != 0 && questionBankHards != null) {
                for (QuestionBankHard mQuestionBankHard : questionBankHards) {
                    if (mQuestionBankHard.getId() == id) {
                        answer = mQuestionBankHard.getContent();
                        break;
                    }
                }
            }
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 4) {
            if (questionBankExperts.size() != 0 && questionBankExperts != null) {
                for (QuestionBankExpert mQuestionBankExpert : questionBankExperts) {
                    if (mQuestionBankExpert.getId() == id) {
                        answer = mQuestionBankExpert.getContent();
                        break;
                    }
                }
            }
        }
        // The board must hold the answer before dataInit calls loadMap.
        board.setAnswer(CommonUtil.removeTopAndBottom(answer));
    }

    /**
     * Rebuilt on every dataInit. Positions 0 to 8 hold keys one to nine, which is the index scheme
     * setInputNumberBackgroundAndColor relies on.
     */
    private void addTvList() {
        tvList = new ArrayList<>();
        tvList.add(tv_number_one);
        tvList.add(tv_number_two);
        tvList.add(tv_number_three);
        tvList.add(tv_number_four);
        tvList.add(tv_number_five);
        tvList.add(tv_number_six);
        tvList.add(tv_number_seven);
        tvList.add(tv_number_eight);
        tvList.add(tv_number_nine);
    }

    /**
     * Starts the clock one second after creation; the first tick sets time to 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Created while the activity is constructed on the main thread, so runnable can update the
     * timer view directly.
     */
    Handler handler = new Handler();
    /**
     * Ticks once a second: it adds one to time, shows it formatted, and reposts itself. Setting
     * isPause alone stops the chain at the next tick. Restarting needs a fresh postDelayed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isPause) {
                time++;
                tv_timer.setText(CommonUtil.getFormatHMS(time));
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Handles a won level. It plays the victory clip, stops the clock, rates the play, updates or
     * inserts the checkpoint record, and then opens a dialog that can't be cancelled, offering
     * restart, next level, home, level select and settings.
     */
    private void successDialog() {
        if (PreferenceUtil.getBoolean("sound_switch", false)) {
            mediaPlayerLevelVictory.start();
        }

        CommonUtil.showLevelVictorySound();

        // The clock stops first, so time stays fixed while the dialog is open; timePause keeps the
        // value for the resume paths.
        timePause = time;
        handler.removeCallbacks(runnable);
        isPause = true;
        // Grades 1 and 2: five or fewer errors give 3 stars, and more give 2. Grades 3 and 4: up
        // to three errors give 3, four to six give 2, and seven or more give 1. For example, grade
        // 3 with 4 errors yields 2 stars. Any other grade leaves starNumber at its previous value.
        if (PreferenceUtil.getInt("gameGrade", 1) == 1 || PreferenceUtil.getInt("gameGrade", 1) == 2) {
            if (PreferenceUtil.getInt("error", 0) <= 5) {
                starNumber = 3;
            } else {
                starNumber = 2;
            }
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 3 || PreferenceUtil.getInt("gameGrade", 1) == 4) {
            if (PreferenceUtil.getInt("error", 0) <= 3) {
                starNumber = 3;
            } else if (PreferenceUtil.getInt("error", 0) <= 6) {
                starNumber = 2;
            } else {
                starNumber = 1;
            }
        }

        // Must run after starNumber is set, because it compares the stored rating with the new
        // one. It must also run before the insert below, which depends on the isSave it sets.
        selectCheckpionts();


        LitePal.findAll(CheckpointExpert.class);

        // A new record is written, in the grade's own table, only when no existing record matched
        // this level number.
        if (!isSave) {
            Checkpoint checkpoint = PointActivity.newCheckpoint(PreferenceUtil.getInt("gameGrade", 1));
            checkpoint.setStar(starNumber);
            checkpoint.setNumber(id);
            checkpoint.save();
        }

        AnyLayer.with(this)
                .contentView(R.layout.dialog_challenge_success)
                .backgroundBlurPercent(0.3f)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    ImageView iv_star_one = (ImageView) layer.getView(R.id.iv_dialog_star_one);
                    ImageView iv_star_two = (ImageView) layer.getView(R.id.iv_dialog_star_two);
                    ImageView iv_star_three = (ImageView) layer.getView(R.id.iv_dialog_star_three);

                    // With 3 stars all three images use the _o set, with 2 the right one uses _n,
                    // and with any other count only the left uses _o.
                    if (starNumber == 3) {
                        iv_star_one.setImageResource(R.mipmap.icon_star_left_o);
                        iv_star_two.setImageResource(R.mipmap.icon_star_center_o);
                        iv_star_three.setImageResource(R.mipmap.icon_star_right_o);
                    } else if (starNumber == 2) {
                        iv_star_one.setImageResource(R.mipmap.icon_star_left_o);
                        iv_star_two.setImageResource(R.mipmap.icon_star_center_o);
                        iv_star_three.setImageResource(R.mipmap.icon_star_right_n);
                    } else {
                        iv_star_one.setImageResource(R.mipmap.icon_star_left_o);
                        iv_star_two.setImageResource(R.mipmap.icon_star_center_n);
                        iv_star_three.setImageResource(R.mipmap.icon_star_right_n);
                    }
                })
                .onClick(R.id.csl_dialog_success_restart, (layer, view) -> {

                    // The click sound plays even for a tap that the 500 ms check then drops.
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }

                    // Restart clears the board's error count and the stored one, then dataInit
                    // rebuilds the same level. dataInit zeroes time, so the clock restarts from 0.
                    board.setErrorNumber();
                    PreferenceUtil.put("error", 0);
                    currentTime = System.currentTimeMillis();
                    time = timePause;
                    handler.postDelayed(runnable, 1000);
                    isPause = false;
                    dataInit();
                    layer.dismiss();
                })
                .onClick(R.id.dialog_next, (layer, view) -> {
                    // Level 100 counts as the last level of a grade: a toast is shown and the
                    // dialog stays open.
                    if (id == 100) {
                        Toast.makeText(this, "已是当前难度最后一关", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // These resets run before the 500 ms check, so even a dropped tap clears the
                    // error count.
                    board.setErrorNumber();
                    PreferenceUtil.put("error", 0);

                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }

                    currentTime = System.currentTimeMillis();
                    time = timePause;
                    handler.postDelayed(runnable, 1000);
                    // Moves to the next level number; dataInit then looks it up in the grade list
                    // that is already loaded.
                    id = id + 1;
                    dataInit();
                    isPause = false;
                    layer.dismiss();
                })
                .onClick(R.id.tv_dialog_success_return_home, (layer, view) -> {
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }

                    currentTime = System.currentTimeMillis();
                    layer.dismiss();
                    handler.removeCallbacks(runnable);
                    // Result code 101 for home and 102 for level select let the caller tell the
                    // two exits apart. The clock task is removed before finishing.
                    setResult(101);
                    finish();
                })
                .onClick(R.id.tv_dialog_success_select_point, (layer, view) -> {
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    layer.dismiss();
                    handler.removeCallbacks(runnable);
                    setResult(102);
                    finish();
                })
                .onClick(R.id.tv_dialog_success_setting, (layer, view) -> {
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }

                    currentTime = System.currentTimeMillis();
                    // Opens settings over this activity without dismissing the dialog, so the
                    // dialog is still there on return.
                    startActivity(new Intent(this, SettingActivity.class));
                })
                .show();
    }

    /**
     * Searches the current grade's checkpoint table for the row whose number equals id. If it is
     * found, isSave becomes true and the stored star count is raised only when the new one is
     * higher: stored 2 with new 3 updates, while stored 3 with new 2 leaves it. The update uses
     * updateAll with an "SNumber" condition on id, so it applies to every row matching that
     * condition. With no match, isSave stays false and successDialog inserts a record.
     */
    private void selectCheckpionts() {
        // Each finished level is looked up anew
        isSave = false;
        if (PreferenceUtil.getInt("gameGrade", 1) == 1) {
            List<Checkpoint> checkpointList = LitePal.findAll(Checkpoint.class);

            if (checkpointList.size() != 0 && checkpointList != null) {
                for (Checkpoint checkpoint : checkpointList) {
                    if (checkpoint.getNumber() == id) {
                        isSave = true;
                        if (checkpoint.getStar() < starNumber) {
                            Checkpoint mCheckpoint = new Checkpoint();
                            mCheckpoint.setStar(starNumber);
                            mCheckpoint.updateAll("SNumber=?", String.valueOf(id));
                        }
                        break;
                    }
                }
            }
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 2) {
            List<CheckpointMedium> checkpointMediumList = LitePal.findAll(CheckpointMedium.class);

            if (checkpointMediumList.size() != 0 && checkpointMediumList != null) {
                for (CheckpointMedium checkpointMedium : checkpointMediumList) {
                    if (checkpointMedium.getNumber() == id) {
                        isSave = true;
                        if (checkpointMedium.getStar() < starNumber) {
                            CheckpointMedium mCheckpointMedium = new CheckpointMedium();
                            mCheckpointMedium.setStar(starNumber);
                            mCheckpointMedium.updateAll("SNumber=?", String.valueOf(id));
                        }
                        break;
                    }
                }
            }
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 3) {
            List<CheckpointHard> checkpointHardList = LitePal.findAll(CheckpointHard.class);

            if (checkpointHardList.size() != 0 && checkpointHardList != null) {
                for (CheckpointHard checkpointHard : checkpointHardList) {
                    if (checkpointHard.getNumber() == id) {
                        isSave = true;
                        if (checkpointHard.getStar() < starNumber) {
                            CheckpointHard mCheckpointHard = new CheckpointHard();
                            mCheckpointHard.setStar(starNumber);
                            mCheckpointHard.updateAll("SNumber=?", String.valueOf(id));
                        }
                        break;
                    }
                }
            }
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 4) {
            List<CheckpointExpert> checkpointExpertList = LitePal.findAll(CheckpointExpert.class);

            if (checkpointExpertList.size() != 0 && checkpointExpertList != null) {
                for (CheckpointExpert checkpointExpert : checkpointExpertList) {
                    if (checkpointExpert.getNumber() == id) {
                        isSave = true;
                        if (checkpointExpert.getStar() < starNumber) {
                            CheckpointExpert mCheckpointExpert = new CheckpointExpert();
                            mCheckpointExpert.setStar(starNumber);
                            mCheckpointExpert.updateAll("SNumber=?", String.valueOf(id));
                        }
                        break;
                    }
                }
            }
        }

    }

    /**
     * Shows the wait dialog and decides four seconds later. mAdError alternates: the first finish
     * after start only shows a retry toast and sets it to 1, and the next finish resets it to 0
     * and grants. So calls 1, 3, 5 and so on fail, and calls 2, 4, 6 and so on succeed. A grant
     * from the hint button gives a hint; a grant from the failure dialog resumes play.
     */
    private void showRewardAd() {
        showDialog();
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                // onTick only logs the seconds left.
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                hideDialog();

                if (mAdError == 1) {
                    mAdError = 0;
                    // The caller sets "From_Remind": true from the hint button and false from the
                    // failure dialog's continue button. The default is true.
                    if (PreferenceUtil.getBoolean("From_Remind", true)) {
                        // As on the direct path, sign mode is left first, so the hint is given
                        // either way.
                        if (PreferenceUtil.getBoolean("tv_point_sign", false)) {
                            PreferenceUtil.put("tv_point_sign", false);
                            board.setRowColumnReturn();
                            board.lightRowAndColumn();
                        }
                        if (!PreferenceUtil.getBoolean("tv_point_sign", false)) {
                            PreferenceUtil.put("tv_point_sign", false);
                            tv_point_sign.setVisibility(View.VISIBLE);
                            tv_point_sign_on.setVisibility(View.GONE);
                            setInputNumberBackgroundAndColorDefault();
                            reminder();
                        }
                    } else {
                        // Continue after a failure: the clock resumes from the value saved in
                        // errorDialog, the board clears its error state, and the failure dialog is
                        // dismissed.
                        time = timePause;
                        handler.postDelayed(runnable, 1000);
                        board.errorDispose();
                        isPause = false;
                        manyLayer.dismiss();
                    }
                } else {
                    // A failed attempt leaves the clock and dialogs as they were, and the next
                    // call succeeds.
                    Toast.makeText(PointDetailActivity.this, "数据异常，请重试！", Toast.LENGTH_SHORT).show();
                    mAdError = 1;
                }
            }
        }.start();
    }

    /**
     * Shows the wait dialog only if it exists and is not already showing, so repeated calls don't
     * stack it.
     */
    private void showDialog() {
        if (mWaitDialog == null) {
            return;
        }
        if (!mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     * Counterpart of showDialog; does nothing when the dialog is missing or already hidden.
     */
    private void hideDialog() {
        if (mWaitDialog == null) {
            return;
        }
        if (mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }


    /**
     * Handles a lost level. It plays the failure clip, stops the clock and opens a dialog that
     * can't be cancelled. Its continue button goes through showRewardAd, and its other buttons act
     * as in the success dialog.
     */
    private void errorDialog() {

        if (PreferenceUtil.getBoolean("sound_switch", false)) {
            mediaPlayerLevelfailed.start();
        }

        timePause = time;
        handler.removeCallbacks(runnable);
        isPause = true;
        manyLayer = AnyLayer.with(this);
        manyLayer.contentView(R.layout.dialog_time_error)
                .backgroundBlurPercent(0.3f)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onClick(R.id.csl_dialog_error_continue, (layer, view) -> {
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }

                    // The flag is set before showRewardAd, so that a grant resumes play instead of
                    // giving a hint.
                    currentTime = System.currentTimeMillis();
                    PreferenceUtil.put("From_Remind", false);
                    showRewardAd();
                })
                .onClick(R.id.tv_dialog_error_restart, (layer, view) -> {
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    // Restart resets errors before the 500 ms check, as in the success dialog.
                    board.setErrorNumber();
                    PreferenceUtil.put("error", 0);

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    time = timePause;
                    handler.postDelayed(runnable, 1000);
                    isPause = false;
                    dataInit();
                    layer.dismiss();
                })
                .onClick(R.id.tv_dialog_error_return_home, (layer, view) -> {
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }

                    currentTime = System.currentTimeMillis();
                    setResult(101);
                    handler.removeCallbacks(runnable);
                    layer.dismiss();
                    finish();
                })
                .onClick(R.id.tv_dialog_error_select_point, (layer, view) -> {
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }

                    currentTime = System.currentTimeMillis();
                    setResult(102);
                    handler.removeCallbacks(runnable);
                    layer.dismiss();
                    finish();
                })
                .onClick(R.id.tv_dialog_error_setting, (layer, view) -> {
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }

                    currentTime = System.currentTimeMillis();
                    startActivity(new Intent(this, SettingActivity.class));
                })

                .show();
    }

    /**
     * Undoes the last board action, then redraws the keypad. When the board returns marks, their
     * keys are dimmed. When it returns none, the default keypad shows outside sign mode and the
     * undimmed sign keypad shows inside it.
     */
    public void onClick_Cancel(View view) {

        if (PreferenceUtil.getBoolean("sound_switch", false)) {
            mediaPlayerClick.start();
        }

        if (System.currentTimeMillis() - currentTime < 500) {
            return;
        }
        currentTime = System.currentTimeMillis();
        board.cancel();
        strings = null;
        strings = board.checkSign();
        if (strings != null) {
            setInputNumberBackgroundAndColor();
        } else {
            if (!PreferenceUtil.getBoolean("tv_point_sign", false)) {
                setInputNumberBackgroundAndColorDefault();
            } else {
                setInputNumberBackgroundAndColor();
            }
        }
    }

    /**
     * One handler serves the hint, sign toggle, wipe and pause buttons. Each plays the click
     * sound, drops taps that come within 500 ms of the last accepted one, and then acts.
     */
    @OnClick({R.id.tv_point_reminder, R.id.tv_point_sign, R.id.tv_point_wipe, R.id.tv_point_sign_on, R.id.tv_point_reminder_two, R.id.tv_point_reminder_ad, R.id.iv_pause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_point_reminder:
            case R.id.tv_point_reminder_ad:
            case R.id.tv_point_reminder_two:
                if (PreferenceUtil.getBoolean("sound_switch", false)) {
                    mediaPlayerClick.start();
                }

                // When board.noEmptyCellChosen() is true, the tap returns before the time stamp
                // and the hint counter are touched.
                if (board.noEmptyCellChosen()) {
                    return;
                }

                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();

                // The button face depends on the count before this tap: 0 shows tv_point_reminder,
                // and anything higher shows tv_point_reminder_ad.
                if (PreferenceUtil.getInt("remindNumber", 0) == 0) {
                    tv_point_reminder.setVisibility(View.VISIBLE);
                    tv_point_reminder_two.setVisibility(View.GONE);
                    tv_point_reminder_ad.setVisibility(View.GONE);
                } else {
                    tv_point_reminder.setVisibility(View.GONE);
                    tv_point_reminder_two.setVisibility(View.GONE);
                    tv_point_reminder_ad.setVisibility(View.VISIBLE);
                }

                PreferenceUtil.put("remindNumber", PreferenceUtil.getInt("remindNumber", 0) + 1);

                // Uses the count after this tap. Taps 1 and 2 give a hint directly; from tap 3 on,
                // each goes through showRewardAd with "From_Remind" true. dataInit resets the
                // count to 0.
                if (PreferenceUtil.getInt("remindNumber", 0) > 2) {
                    PreferenceUtil.put("From_Remind", true);
                    showRewardAd();
                } else {
                    if (!PreferenceUtil.getBoolean("tv_point_sign", false)) {
                        PreferenceUtil.put("tv_point_sign", false);
                        tv_point_sign.setVisibility(View.VISIBLE);
                        tv_point_sign_on.setVisibility(View.GONE);
                        setInputNumberBackgroundAndColorDefault();
                        reminder();
                    } else {
                        // In sign mode, the board first calls setRowColumnReturn and
                        // lightRowAndColumn, then the same hint steps run as outside it.
                        PreferenceUtil.put("tv_point_sign", false);
                        board.setRowColumnReturn();
                        board.lightRowAndColumn();
                        tv_point_sign.setVisibility(View.VISIBLE);
                        tv_point_sign_on.setVisibility(View.GONE);
                        setInputNumberBackgroundAndColorDefault();
                        reminder();
                    }
                }
                break;
            case R.id.tv_point_sign:
            case R.id.tv_point_sign_on:
                if (PreferenceUtil.getBoolean("sound_switch", false)) {
                    mediaPlayerClick.start();
                }

                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }

                currentTime = System.currentTimeMillis();
                // Toggles sign mode. Entering calls the board's newLightUpCellByRowAndColumn and
                // setRowColumn and then dims keys already marked. Leaving calls setRowColumnReturn
                // and lightRowAndColumn and restores the default keypad.
                board.restartView();
                if (!PreferenceUtil.getBoolean("tv_point_sign", false)) {
                    PreferenceUtil.put("tv_point_sign", true);
                    board.newLightUpCellByRowAndColumn();
                    tv_point_sign.setVisibility(View.GONE);
                    tv_point_sign_on.setVisibility(View.VISIBLE);
                    board.setRowColumn();
                    strings = board.checkSign();
                    setInputNumberBackgroundAndColor();
                } else {
                    PreferenceUtil.put("tv_point_sign", false);
                    board.setRowColumnReturn();
                    board.lightRowAndColumn();
                    tv_point_sign.setVisibility(View.VISIBLE);
                    tv_point_sign_on.setVisibility(View.GONE);
                    setInputNumberBackgroundAndColorDefault();
                }
                break;
            case R.id.tv_point_wipe:
                if (PreferenceUtil.getBoolean("sound_switch", false)) {
                    mediaPlayerClick.start();
                }

                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }

                currentTime = System.currentTimeMillis();
                // Clears the board's marks and then refreshes the keypad for the current mode.
                board.setSignInvisibility();
                if (PreferenceUtil.getBoolean("tv_point_sign", false)) {
                    strings = board.checkSign();
                    setInputNumberBackgroundAndColor();
                } else {
                    setInputNumberBackgroundAndColorDefault();
                }
                break;
            case R.id.iv_pause:
                if (PreferenceUtil.getBoolean("sound_switch", false)) {
                    mediaPlayerClick.start();
                }

                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();

                pause();
                break;
        }
    }

    /**
     * Keypad tap: the key's own text goes to the board, as a value outside sign mode or as a mark
     * inside it.
     */
    public void onClick(View view) {
        if (PreferenceUtil.getBoolean("sound_switch", false)) {
            mediaPlayerClick.start();
        }

        if (System.currentTimeMillis() - currentTime < 500) {
            return;
        }
        currentTime = System.currentTimeMillis();
        TextView textView = (TextView) view;

        if (!PreferenceUtil.getBoolean("tv_point_sign", false)) {
            board.inputText(textView.getText().toString());
        } else {
            board.inputsign(textView.getText().toString());
        }

    }

    /**
     * Used when the "text" preference is set: every key is dimmed and disabled on the default
     * background.
     */
    private void setInputNumberBackgroundAndColordisplay() {
        for (TextView tv : tvList) {
            tv.setTextColor(getResources().getColor(R.color.text_dim));
            tv.setEnabled(false);
            tv.setBackground(getResources().getDrawable(R.drawable.bg_detail_number_yellow));
        }
    }

    private void setInputNumberBackgroundAndColorDefault() {
        for (TextView tv : tvList) {
            tv.setEnabled(true);
            tv.setTextColor(Color.WHITE);
            tv.setBackground(getResources().getDrawable(R.drawable.bg_detail_number_yellow));
        }
    }

    /**
     * Sign-mode keypad: all keys are enabled on the selection background, then each index in
     * strings dims its key. An index must be 0 to 8; for example, "3" dims the fourth key. Null or
     * empty dims none.
     */
    private void setInputNumberBackgroundAndColor() {
        for (TextView tv : tvList) {
            tv.setEnabled(true);
            tv.setTextColor(Color.WHITE);
            tv.setBackground(getResources().getDrawable(R.drawable.bg_small_cell_select));
        }

        if (strings == null || strings.size() == 0) {
            return;
        }

        for (String str : strings) {
            tvList.get(Integer.valueOf(str)).setTextColor(getResources().getColor(R.color.text_dim));
        }
    }

    /**
     * Looks the solution up again for the current level, clears the marks and asks the board for a
     * hint from it. Ids are compared as decimal strings, which matches the int comparison in
     * answernInit.
     */
    private void reminder() {
        if (PreferenceUtil.getInt("gameGrade", 1) == 1) {
            if (questionBanks.size() != 0 && questionBanks != null) {
                for (QuestionBank questionBank : questionBanks) {
                    if (String.valueOf(questionBank.getId()).equals(String.valueOf(id))) {
                        answer = questionBank.getContent();
                        break;
                    }
                }
            }
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 2) {
            if (questionBankMediums.size() != 0 && questionBankMediums != null) {
                for (QuestionBankMedium mQuestionBankMedium : questionBankMediums) {
                    if (String.valueOf(mQuestionBankMedium.getId()).equals(String.valueOf(id))) {
                        answer = mQuestionBankMedium.getContent();
                        break;
                    }
                }
            }
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 3) {
            if (questionBankHards.size() != 0 && questionBankHards != null) {
                for (QuestionBankHard mQuestionBankHard : questionBankHards) {
                    if (String.valueOf(mQuestionBankHard.getId()).equals(String.valueOf(id))) {
                        answer = mQuestionBankHard.getContent();
                        break;
                    }
                }
            }
        } else if (PreferenceUtil.getInt("gameGrade", 1) == 4) {
            if (questionBankExperts.size() != 0 && questionBankExperts != null) {
                for (QuestionBankExpert mQuestionBankExpert : questionBankExperts) {
                    if (String.valueOf(mQuestionBankExpert.getId()).equals(String.valueOf(id))) {
                        answer = mQuestionBankExpert.getContent();
                        break;
                    }
                }
            }
        }
        board.setSignInvisibility();
        board.reminder(CommonUtil.removeTopAndBottom(answer));
    }

    /**
     * Stops the clock and opens the pause dialog, whose buttons resume, restart, leave or open
     * settings.
     */
    private void pause() {
        timePause = time;
        handler.removeCallbacks(runnable);
        isPause = true;
        AnyLayer.with(this)
                .contentView(R.layout.dialog_detail_pause)
                .backgroundBlurPercent(0.3f)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(false)
                .onClick(R.id.csl_pause_continue, (layer, view) -> {
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    // Continue restores time from timePause and reposts the tick; clearing isPause
                    // lets the chain keep going.
                    time = timePause;
                    handler.postDelayed(runnable, 1000);
                    isPause = false;
                    layer.dismiss();
                })
                .onClick(R.id.csl_restart, (layer, view) -> {
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    // Restart resets errors before the 500 ms check, and dataInit then zeroes the
                    // clock.
                    board.setErrorNumber();
                    PreferenceUtil.put("error", 0);

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    time = timePause;
                    handler.postDelayed(runnable, 1000);
                    isPause = false;
                    dataInit();
                    layer.dismiss();
                })
                .onClick(R.id.tv_dialog_pause_return_home, (layer, view) -> {
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    setResult(101);
                    handler.removeCallbacks(runnable);
                    layer.dismiss();
                    finish();
                })
                .onClick(R.id.tv_dialog_pause_select_point, (layer, view) -> {
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    setResult(102);
                    handler.removeCallbacks(runnable);
                    layer.dismiss();
                    finish();
                })
                .onClick(R.id.tv_dialog_pause_setting, (layer, view) -> {
                    if (PreferenceUtil.getBoolean("sound_switch", false)) {
                        mediaPlayerClick.start();
                    }

                    if (System.currentTimeMillis() - currentTime < 500) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    // The settings path sets "setting_return", so onResume restarts the clock from
                    // timePause once settings closes.
                    isPause = false;
                    PreferenceUtil.put("setting_return", true);
                    startActivity(new Intent(this, SettingActivity.class));
                    layer.dismiss();
                }).show();
    }

    /**
     * Clears isPause and, when "setting_return" is set, restores time and restarts the tick.
     * removeCallbacks runs first so that only one chain is posted; two chains would advance time
     * twice a second.
     */
    @Override
    protected void onResume() {
        isPause = false;
        if (PreferenceUtil.getBoolean("setting_return", false)) {
            time = timePause;
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
            PreferenceUtil.put("setting_return", false);
        }
        super.onResume();
    }

    /**
     * Stops the clock whenever the activity leaves the foreground, and sets "setting_return" so
     * the next onResume restarts it from timePause.
     */
    @Override
    protected void onPause() {
        PreferenceUtil.put("setting_return", true);
        timePause = time;
        handler.removeCallbacks(runnable);
        isPause = true;
        super.onPause();
    }

    /**
     * Stops the clock and frees the sound players.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        isPause = true;
        releasePlayers();
        super.onDestroy();
    }

    /**
     * Releases each player that exists. The null check covers the first dataInit, when no player
     * has been created yet.
     */
    private void releasePlayers() {
        for (MediaPlayer player : new MediaPlayer[]{mediaPlayer, mediaPlayerClick, mediaPlayerFillfailed, mediaPlayerFillSuccess, mediaPlayerLevelfailed, mediaPlayerLevelVictory}) {
            if (player != null) {
                player.release();
            }
        }
    }
}
