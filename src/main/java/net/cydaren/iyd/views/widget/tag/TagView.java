package net.cydaren.iyd.views.widget.tag;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PhotoTag;

public class TagView extends RelativeLayout {
    public Context mContext;
    private ImageView background;
    private TextView leftLabel;
    private TextView rightLabel;
    private ImageView tagIcon;
    public PhotoTag mPhotoTag;
    protected TagView(Context context,Direction direction) {
        super(context);
        mContext = context;
        this.direction = direction;
        initViews();
    }
    protected TagView(Context context,Direction direction,PhotoTag photoTag) {
        super(context);
        mContext = context;
        this.direction = direction;
        this.mPhotoTag =photoTag;
        initViews();
    }
    /**
     * Field initializers run before the constructor body, so the direction passed to the
     * constructor replaces this default.
     */
    public Direction direction = Direction.Left;
    public enum  Direction
    {
        /**
         * value is the number stored in PhotoTag.orientation.
         */
        Right(1),Left(2);
        public int value;
        private Direction(int value)
        {
            this.value = value;
        }
        /**
         * Values other than 1 and 2 fall back to Right.
         */
        public static Direction getDirection(int value)
        {
            Direction[] allDirections = Direction.values();
            for(Direction direction:allDirections)
            {
                if (direction.value==value)
                {
                    return direction;
                }
            }
            return Right;
        }

    }
    public  static int  getViewWidth()
    {
        return  80;
    }

    public static int getViewHeight()
    {
        return  50;
    }

    /**
     * TagLayout sets margins here when a tag is dragged, so each move is written into the
     * PhotoTag.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (params instanceof LayoutParams)
        {
            LayoutParams layoutParams = (LayoutParams) params;
            int leftMargin = layoutParams.leftMargin;
            int topMargin = layoutParams.topMargin;
            changePos(leftMargin, topMargin);//重新设置了布局的位置
        }
    }

    public void changePos(int posX,int posY)
    {
        if (mPhotoTag != null)
        {
            mPhotoTag.changePosition(posX,posY);
        }
        Log.d("PictureTagView", "posX>>>"+posX+";  posY>>>"+posY);
    }

    protected void initViews()
    {

        inflateViews();
        bindData();
    }
    /**
     * Both labels get the name, and updateDirection decides which one is visible. Tag type 4 gets
     * the person icon; any other type gets the normal one.
     */
    private void bindData()
    {
        int iconId = 0;
        if (mPhotoTag!=null)
        {
            leftLabel.setText(mPhotoTag.tag_name);
            rightLabel.setText(mPhotoTag.tag_name);
            switch(mPhotoTag.tag_type)
            {
                case 4:
                    iconId =	R.drawable.btn_add_person_tag;
                    break;
                default:
                    iconId =	R.drawable.btn_add_tag_normal;
                    break;
            }
            tagIcon.setImageResource(iconId);
        }

        updateDirection();
        registerLayoutListener();
    }
    private void inflateViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.pic_tag_view, this, true);
        leftLabel = (TextView) findViewById(R.id.tvTagLabelLeft);
        rightLabel = (TextView) findViewById(R.id.tvTagLabelRight);
        tagIcon = (ImageView) findViewById(R.id.ivTagIcon);
        background = (ImageView) findViewById(R.id.ivBg);
    }
    private void registerLayoutListener()
    {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.d("PictureTagView", "onGlobalLayout");
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateDirection();
    }
    public void changeDirection()
    {
        switch(direction)
        {
            case Left:
                direction = Direction.Right;
                break;
            case Right:
                direction = Direction.Left;
                break;

        }
        updateDirection();
    }

    /**
     * Left shows the right-hand label and Right shows the left-hand one. The side is written to
     * PhotoTag.orientation so it is returned with the tag data.
     */
    private void updateDirection()
    {
        switch(direction)
        {
            case Left:
                leftLabel.setVisibility(GONE);
                rightLabel.setVisibility(VISIBLE);
                break;
            case Right:
                leftLabel.setVisibility(VISIBLE);
                rightLabel.setVisibility(GONE);
                break;
        }
        if (mPhotoTag!=null)
        {
            mPhotoTag.orientation = direction.value;
        }
        requestLayout();
    }
}
