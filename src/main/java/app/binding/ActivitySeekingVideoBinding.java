/*
 * Wraps the activity_seeking_video layout in an object whose public final fields point straight at
 * nine of its child views. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so every instance holds a non-null reference for each view. bind checks the
 * ids one after another and stops at the first one it cannot find, throwing a NullPointerException
 * that names that id. getRoot hands back the top-level ConstraintLayout so the caller can show it
 * or add it to a container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fenbevia.co.in.sensephone.R;

public final class ActivitySeekingVideoBinding {
    /**
     * The layout's top-level view; bind casts whatever view it receives to ConstraintLayout, so a
     * root of another class fails with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final MaterialButton notInterestedBtn;
    public final MaterialCardView carCard;
    public final AppCompatImageView animatedImage;
    public final AppCompatImageView auxImage;
    public final LottieAnimationView lottieAnimRight;
    /**
     * tvFirst, tvThird and tvSecond are filled from tv_1, tv_3 and tv3 respectively, so check bind
     * before relying on the numbers in these names.
     */
    public final TextView tvFirst;
    public final TextView tvThird;
    public final TextView tvSecond;
    public final TextView rewardMsgTv;

    private ActivitySeekingVideoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton notInterestedBtn,
            @NonNull MaterialCardView carCard,
            @NonNull AppCompatImageView animatedImage,
            @NonNull AppCompatImageView auxImage,
            @NonNull LottieAnimationView lottieAnimRight,
            @NonNull TextView tvFirst,
            @NonNull TextView tvThird,
            @NonNull TextView tvSecond,
            @NonNull TextView rewardMsgTv
    ) {
        this.rootView = rootView;
        this.notInterestedBtn = notInterestedBtn;
        this.carCard = carCard;
        this.animatedImage = animatedImage;
        this.auxImage = auxImage;
        this.lottieAnimRight = lottieAnimRight;
        this.tvFirst = tvFirst;
        this.tvThird = tvThird;
        this.tvSecond = tvSecond;
        this.rewardMsgTv = rewardMsgTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySeekingVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is attached nowhere
        // and takes no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySeekingVideoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // False makes LayoutInflater return the inflated root rather than parent, while a non-null
        // parent still supplies the root's layout parameters.
        View view = inflater.inflate(R.layout.activity_seeking_video, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps the returned view the layout root; parent must be non-null
            // whenever attachToParent is true, or this call throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivitySeekingVideoBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a null result it still holds that view's
        // id; if bt_not_interested and carCv are found but imageAnimated is not, the message names
        // imageAnimated.
        int id = R.id.bt_not_interested;
        // findChildViewById is generic, so the assignment casts the result to MaterialButton; a
        // view of another class under this id throws ClassCastException instead of giving null.
        MaterialButton notInterestedBtn = ViewBindings.findChildViewById(rootView, id);
        if (notInterestedBtn != null) {
            id = R.id.carCv;
            MaterialCardView carCard = ViewBindings.findChildViewById(rootView, id);
            if (carCard != null) {
                id = R.id.imageAnimated;
                AppCompatImageView animatedImage = ViewBindings.findChildViewById(rootView, id);
                if (animatedImage != null) {
                    id = R.id.imageView13;
                    AppCompatImageView auxImage = ViewBindings.findChildViewById(rootView, id);
                    if (auxImage != null) {
                        id = R.id.lottie_anim_right;
                        LottieAnimationView lottieAnimRight = ViewBindings.findChildViewById(rootView, id);
                        if (lottieAnimRight != null) {
                            id = R.id.tv_1;
                            TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
                            if (tvFirst != null) {
                                id = R.id.tv_3;
                                TextView tvThird = ViewBindings.findChildViewById(rootView, id);
                                if (tvThird != null) {
                                    id = R.id.tv3;
                                    TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
                                    if (tvSecond != null) {
                                        id = R.id.tv_reward_msg;
                                        TextView rewardMsgTv = ViewBindings.findChildViewById(rootView, id);
                                        if (rewardMsgTv != null) {
                                            return new ActivitySeekingVideoBinding(
                                                    (ConstraintLayout) rootView,
                                                    notInterestedBtn,
                                                    carCard,
                                                    animatedImage,
                                                    auxImage,
                                                    lottieAnimRight,
                                                    tvFirst,
                                                    tvThird,
                                                    tvSecond,
                                                    rewardMsgTv
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the stored int into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
